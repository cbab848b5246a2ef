/*
 * Binds the detail layout, a FrameLayout root whose eight required children include a header
 * ConstraintLayout, an ImageView, a LinearLayout, a RecyclerView and four TextViews. inflate
 * creates the tree from LabelLayoutRes.detail and hands it to bind. bind looks each child up from
 * the root, casts the root and fills the final fields. The first absent id aborts binding with an
 * exception naming it.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.ContactsViewIds;
import res.LabelLayoutRes;

public final class DetailBinding implements ViewBinding {
   @NonNull
   public final FrameLayout rootView;
   /**
    * A ConstraintLayout inside the FrameLayout root; it is found by the same root-level search as
    * the leaf views, not used as a search base.
    */
   @NonNull
   public final ConstraintLayout headerLayout;
   @NonNull
   public final ImageView imageView;
   @NonNull
   public final TextView labelView;
   @NonNull
   public final RecyclerView list;
   /**
    * Filled from the shared trailingText id, which the other bindings store as subtitle, price,
    * note or footer fields.
    */
   @NonNull
   public final TextView actionView;
   @NonNull
   public final LinearLayout contentLayout;
   @NonNull
   public final TextView noteView;
   @NonNull
   public final TextView valueView;

   /**
    * Nine arguments are accepted in bind's lookup order: header, image, content layout, list, then
    * label, value, note and action text. Swapping two same-typed TextView arguments would compile
    * but bind the wrong views.
    */
   public DetailBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout headerLayout,
         @NonNull ImageView imageView, @NonNull LinearLayout contentLayout,
         @NonNull RecyclerView list, @NonNull TextView labelView, @NonNull TextView valueView,
         @NonNull TextView noteView, @NonNull TextView actionView) {
      this.rootView = rootView;
      this.headerLayout = headerLayout;
      this.imageView = imageView;
      this.contentLayout = contentLayout;
      this.list = list;
      this.labelView = labelView;
      this.valueView = valueView;
      this.noteView = noteView;
      this.actionView = actionView;
   }

   @Override
   @NonNull
   public FrameLayout getRoot() {
      return rootView;
   }

   @NonNull
   public static DetailBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent,
         boolean attachToParent) {
      // attachToRoot is false so the inflater only borrows parent for layout params. Adding
      // happens explicitly below, which needs a non-null parent when attachToParent is true.
      View root = inflater.inflate(LabelLayoutRes.detail, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static DetailBinding bind(@NonNull View rootView) {
      // Each child is looked up in turn; the first missing id is reported by name.
      int id;
      // Every lookup starts from rootView, not from headerLayout or contentLayout. A child is
      // therefore found wherever it sits beneath the root, and the lookup order alone decides
      // which missing id is reported first.
      missingId: {
         id = ContactsViewIds.headerLayout;
         ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
         if (headerLayout == null) {
            break missingId;
         }

         id = ContactsViewIds.detailImage;
         ImageView imageView = ViewBindings.findChildViewById(rootView, id);
         if (imageView == null) {
            break missingId;
         }

         id = ContactsViewIds.contentLayout;
         LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
         if (contentLayout == null) {
            break missingId;
         }

         id = ContactsViewIds.detailList;
         RecyclerView list = ViewBindings.findChildViewById(rootView, id);
         if (list == null) {
            break missingId;
         }

         id = ContactsViewIds.labelText;
         TextView labelView = ViewBindings.findChildViewById(rootView, id);
         if (labelView == null) {
            break missingId;
         }

         id = ContactsViewIds.valueText;
         TextView valueView = ViewBindings.findChildViewById(rootView, id);
         if (valueView == null) {
            break missingId;
         }

         id = ContactsViewIds.noteText;
         TextView noteView = ViewBindings.findChildViewById(rootView, id);
         if (noteView == null) {
            break missingId;
         }

         // actionView comes from trailingText.
         id = ContactsViewIds.trailingText;
         TextView actionView = ViewBindings.findChildViewById(rootView, id);
         if (actionView == null) {
            break missingId;
         }

         // The root must be a FrameLayout; a different root element throws ClassCastException
         // after all eight lookups have succeeded.
         return new DetailBinding((FrameLayout) rootView, headerLayout, imageView, contentLayout,
             list, labelView, valueView, noteView, actionView);
      }
      // If the first seven ids resolve but trailingText does not, id is trailingText and the
      // message names it.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
