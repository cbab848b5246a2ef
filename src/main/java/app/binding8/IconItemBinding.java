/*
 * Binds a small item layout with a LinearLayout root holding one ImageView and one TextView.
 * inflate uses LabelLayoutRes.iconItem and then calls bind, which finds both children, casts the
 * root and returns them as final fields. bind throws instead of returning when either child is
 * absent.
 */
package app.binding8;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.ContactsViewIds;
import res.LabelLayoutRes;

public final class IconItemBinding implements ViewBinding {
   @NonNull
   public final LinearLayout rootView;
   @NonNull
   public final ImageView iconView;
   @NonNull
   public final TextView labelView;

   /**
    * Icon first, label second, matching the call in bind.
    */
   public IconItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconView,
         @NonNull TextView labelView) {
      this.rootView = rootView;
      this.iconView = iconView;
      this.labelView = labelView;
   }

   @Override
   @NonNull
   public LinearLayout getRoot() {
      return rootView;
   }

   @NonNull
   public static IconItemBinding inflate(@NonNull LayoutInflater inflater,
         @NonNull ViewGroup parent, boolean attachToParent) {
      // With attachToParent true, parent must be non-null because addView is called on it.
      // Otherwise it only supplies layout params to the inflater.
      View root = inflater.inflate(LabelLayoutRes.iconItem, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static IconItemBinding bind(@NonNull View rootView) {
      // Each child is looked up in turn; the first missing id is reported by name.
      int id;
      // A failed lookup leaves the block with id set to the id that was not found.
      missingId: {
         id = ContactsViewIds.itemIcon;
         ImageView iconView = ViewBindings.findChildViewById(rootView, id);
         if (iconView == null) {
            break missingId;
         }

         id = ContactsViewIds.iconLabel;
         TextView labelView = ViewBindings.findChildViewById(rootView, id);
         if (labelView == null) {
            break missingId;
         }

         // The root must be a LinearLayout, or the cast throws ClassCastException.
         return new IconItemBinding((LinearLayout) rootView, iconView, labelView);
      }
      // If itemIcon resolves but iconLabel does not, id is iconLabel and its resource name goes
      // into the message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
