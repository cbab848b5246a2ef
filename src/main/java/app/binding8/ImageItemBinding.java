/*
 * Binds an image item whose LinearLayout root holds an ImageView and a TextView. It has the same
 * shape as the icon-item binding but reads the imageItem layout and the imageItemIcon and
 * imageLabel ids. inflate creates the tree and calls bind, which resolves both children or throws
 * naming the absent one.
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

public final class ImageItemBinding implements ViewBinding {
   @NonNull
   public final LinearLayout rootView;
   @NonNull
   public final ImageView iconView;
   @NonNull
   public final TextView labelView;

   /**
    * The image view is followed by the label view, in the order bind supplies them.
    */
   public ImageItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconView,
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
   public static ImageItemBinding inflate(@NonNull LayoutInflater inflater,
         @NonNull ViewGroup parent, boolean attachToParent) {
      // The view is attached to parent only through the explicit addView, which requires a
      // non-null parent when attachToParent is true.
      View root = inflater.inflate(LabelLayoutRes.imageItem, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static ImageItemBinding bind(@NonNull View rootView) {
      // Each child is looked up in turn; the first missing id is reported by name.
      int id;
      // The id that failed stays in id when the block is left by a break.
      missingId: {
         id = ContactsViewIds.imageItemIcon;
         ImageView iconView = ViewBindings.findChildViewById(rootView, id);
         if (iconView == null) {
            break missingId;
         }

         id = ContactsViewIds.imageLabel;
         TextView labelView = ViewBindings.findChildViewById(rootView, id);
         if (labelView == null) {
            break missingId;
         }

         // The root must be a LinearLayout; another root element throws ClassCastException.
         return new ImageItemBinding((LinearLayout) rootView, iconView, labelView);
      }
      // With imageItemIcon present and imageLabel absent, the message names imageLabel.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
