/*
 * Binds the order layout: a FrameLayout root with an ImageView, two LinearLayouts, four TextViews
 * and a divider View. inflate inflates LabelLayoutRes.order and passes the tree to bind. bind
 * resolves the eight children from the root in a fixed order and stores them as final fields.
 * Several field names differ from the ids that fill them, so the id lines in bind decide which
 * on-screen view each field refers to.
 */
package app.binding8;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.ContactsViewIds;
import res.LabelLayoutRes;

public final class OrderBinding implements ViewBinding {
   @NonNull
   public final FrameLayout rootView;
   /**
    * A plain View, checked only for presence.
    */
   @NonNull
   public final View divider;
   @NonNull
   public final ImageView imageView;
   @NonNull
   public final LinearLayout leftLayout;
   /**
    * Filled from the containerLayout id, not a right-specific id.
    */
   @NonNull
   public final LinearLayout rightLayout;
   /**
    * Filled from the shared trailingText id.
    */
   @NonNull
   public final TextView noteView;
   /**
    * Filled from the labelText id, which the detail binding stores as labelView and the stats
    * binding as codeView.
    */
   @NonNull
   public final TextView subtitleView;
   @NonNull
   public final TextView titleView;
   @NonNull
   public final TextView valueView;

   /**
    * Parameter order is image, left layout, right layout, title, subtitle, value, note, divider,
    * matching bind. The two LinearLayout parameters and the four TextView parameters would compile
    * in any order, so keep them aligned by hand.
    */
   public OrderBinding(@NonNull FrameLayout rootView, @NonNull ImageView imageView,
         @NonNull LinearLayout leftLayout, @NonNull LinearLayout rightLayout,
         @NonNull TextView titleView, @NonNull TextView subtitleView, @NonNull TextView valueView,
         @NonNull TextView noteView, @NonNull View divider) {
      this.rootView = rootView;
      this.imageView = imageView;
      this.leftLayout = leftLayout;
      this.rightLayout = rightLayout;
      this.titleView = titleView;
      this.subtitleView = subtitleView;
      this.valueView = valueView;
      this.noteView = noteView;
      this.divider = divider;
   }

   @Override
   @NonNull
   public FrameLayout getRoot() {
      return rootView;
   }

   @NonNull
   public static OrderBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent,
         boolean attachToParent) {
      // The inflater only reads layout params from parent. Attachment happens through the explicit
      // addView, which needs a non-null parent when attachToParent is true.
      View root = inflater.inflate(LabelLayoutRes.order, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static OrderBinding bind(@NonNull View rootView) {
      // Each child is looked up in turn; the first missing id is reported by name.
      int id;
      // A break leaves the block with id equal to the id that came back null.
      missingId: {
         id = ContactsViewIds.orderImage;
         ImageView imageView = ViewBindings.findChildViewById(rootView, id);
         if (imageView == null) {
            break missingId;
         }

         id = ContactsViewIds.leftLayout;
         LinearLayout leftLayout = ViewBindings.findChildViewById(rootView, id);
         if (leftLayout == null) {
            break missingId;
         }

         // rightLayout is resolved from containerLayout.
         id = ContactsViewIds.containerLayout;
         LinearLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
         if (rightLayout == null) {
            break missingId;
         }

         id = ContactsViewIds.itemTitle;
         TextView titleView = ViewBindings.findChildViewById(rootView, id);
         if (titleView == null) {
            break missingId;
         }

         // subtitleView is resolved from labelText.
         id = ContactsViewIds.labelText;
         TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
         if (subtitleView == null) {
            break missingId;
         }

         id = ContactsViewIds.orderValue;
         TextView valueView = ViewBindings.findChildViewById(rootView, id);
         if (valueView == null) {
            break missingId;
         }

         // noteView is resolved from trailingText.
         id = ContactsViewIds.trailingText;
         TextView noteView = ViewBindings.findChildViewById(rootView, id);
         if (noteView == null) {
            break missingId;
         }

         id = ContactsViewIds.orderDivider;
         View divider = ViewBindings.findChildViewById(rootView, id);
         if (divider == null) {
            break missingId;
         }

         // The root must be a FrameLayout, or the cast throws ClassCastException after all lookups
         // succeed.
         return new OrderBinding((FrameLayout) rootView, imageView, leftLayout, rightLayout,
             titleView, subtitleView, valueView, noteView, divider);
      }
      // If every child up to orderDivider resolves and orderDivider does not, the message names
      // orderDivider.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
