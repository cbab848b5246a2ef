/*
 * Binds the content layout: a ConstraintLayout root with a title TextView, a RecyclerView, a
 * divider View and a footer TextView. inflate creates the tree from LabelLayoutRes.content and
 * delegates to bind. bind resolves the four children in a fixed order and returns them as final
 * public fields. If one is absent, bind throws instead of returning a partial binding.
 */
package app.binding8;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.ContactsViewIds;
import res.LabelLayoutRes;

public final class ContentBinding implements ViewBinding {
   @NonNull
   public final ConstraintLayout rootView;
   @NonNull
   public final View divider;
   @NonNull
   public final TextView footerView;
   @NonNull
   public final RecyclerView list;
   @NonNull
   public final TextView titleView;

   /**
    * The argument order (title, list, divider, footer) follows the lookup order in bind, not the
    * field declaration order.
    */
   public ContentBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleView,
         @NonNull RecyclerView list, @NonNull View divider, @NonNull TextView footerView) {
      this.rootView = rootView;
      this.titleView = titleView;
      this.list = list;
      this.divider = divider;
      this.footerView = footerView;
   }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
      return rootView;
   }

   /**
    * parent is marked nullable here, unlike the other bindings in this package. A null parent
    * works only with attachToParent false, because addView is called on it otherwise. With a null
    * parent the inflater also has no parent to derive the root's layout params from.
    */
   @NonNull
   public static ContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
         boolean attachToParent) {
      View root = inflater.inflate(LabelLayoutRes.content, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static ContentBinding bind(@NonNull View rootView) {
      // Each child is looked up in turn; the first missing id is reported by name.
      int id;
      // Any lookup that returns null leaves the block with id still set to that failed id,
      // skipping the construction at its end.
      missingId: {
         id = ContactsViewIds.contentTitle;
         TextView titleView = ViewBindings.findChildViewById(rootView, id);
         if (titleView == null) {
            break missingId;
         }

         id = ContactsViewIds.contentList;
         RecyclerView list = ViewBindings.findChildViewById(rootView, id);
         if (list == null) {
            break missingId;
         }

         id = ContactsViewIds.contentDivider;
         // The divider is required like the other children; its lookup failing stops binding just
         // as a missing list would.
         View divider = ViewBindings.findChildViewById(rootView, id);
         if (divider == null) {
            break missingId;
         }

         id = ContactsViewIds.contentFooter;
         TextView footerView = ViewBindings.findChildViewById(rootView, id);
         if (footerView == null) {
            break missingId;
         }

         // The cast assumes the layout's root element is a ConstraintLayout; another root type
         // throws ClassCastException.
         return new ContentBinding((ConstraintLayout) rootView, titleView, list, divider, footerView);
      }
      // With the list present but contentDivider absent, id equals contentDivider and its resource
      // name ends the message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
