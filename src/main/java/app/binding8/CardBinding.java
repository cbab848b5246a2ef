/*
 * Wraps an inflated card layout, a ConstraintLayout root holding one ImageView and two TextViews,
 * in typed final references. inflate builds the tree from LabelLayoutRes.card and passes it to
 * bind. bind finds each child by id, casts the root and builds the instance, or throws if any
 * child is absent. Callers then read the public fields instead of searching the tree again.
 */
package app.binding8;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.ContactsViewIds;
import res.LabelLayoutRes;

/**
 * 卡片项 Binding
 */
public final class CardBinding implements ViewBinding {
   @NonNull
   public final ConstraintLayout rootView;
   @NonNull
   public final ImageView iconView;
   @NonNull
   public final TextView subtitleView;
   @NonNull
   public final TextView titleView;

   /**
    * Parameters come in the order bind passes them: icon, title, subtitle. The fields are declared
    * in another order, so match them by name, not by position.
    */
   public CardBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconView,
         @NonNull TextView titleView, @NonNull TextView subtitleView) {
      this.rootView = rootView;
      this.iconView = iconView;
      this.titleView = titleView;
      this.subtitleView = subtitleView;
   }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
      return rootView;
   }

   @NonNull
   public static CardBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent,
         boolean attachToParent) {
      // Passing parent with attachToRoot false lets the inflater take layout params from the
      // parent without adding the view. The explicit addView below attaches the view only when
      // asked, so parent must be non-null whenever attachToParent is true.
      View root = inflater.inflate(LabelLayoutRes.card, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static CardBinding bind(@NonNull View rootView) {
      // Each child is looked up in turn; the first missing id is reported by name.
      int id;
      // id is assigned before each lookup, so after a break it holds exactly the id that came back
      // null.
      missingId: {
         id = ContactsViewIds.cardIcon;
         ImageView iconView = ViewBindings.findChildViewById(rootView, id);
         if (iconView == null) {
            break missingId;
         }

         id = ContactsViewIds.itemTitle;
         TextView titleView = ViewBindings.findChildViewById(rootView, id);
         if (titleView == null) {
            break missingId;
         }

         // The subtitle field is filled from the trailingText id, which other bindings here read
         // under other field names.
         id = ContactsViewIds.trailingText;
         TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
         if (subtitleView == null) {
            break missingId;
         }

         // The root must be a ConstraintLayout; any other root type throws ClassCastException here
         // even when every child was found.
         return new CardBinding((ConstraintLayout) rootView, iconView, titleView, subtitleView);
      }
      // This line is reached only through a break. If cardIcon is found but itemTitle is not, id
      // is itemTitle and the message carries its resource name.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
