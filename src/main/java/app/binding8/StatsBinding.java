/*
 * Binds the stats layout: a FrameLayout root with a LinearLayout and four TextViews. inflate
 * inflates LabelLayoutRes.stats and calls bind. bind resolves the five children in a fixed order,
 * casts the root and returns them as final fields, throwing on the first absent id. Two fields are
 * filled from ids that other bindings here also use under different names, so bind's id lines are
 * the reliable mapping.
 */
package app.binding8;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.ContactsViewIds;
import res.LabelLayoutRes;

public final class StatsBinding implements ViewBinding {
   @NonNull
   public final FrameLayout rootView;
   /**
    * Filled from the labelText id.
    */
   @NonNull
   public final TextView codeView;
   /**
    * Filled from the shared trailingText id.
    */
   @NonNull
   public final TextView footerView;
   /**
    * Filled from the containerLayout id, also read by the form, list and order bindings.
    */
   @NonNull
   public final LinearLayout layout;
   @NonNull
   public final TextView nameView;
   @NonNull
   public final TextView statusView;

   /**
    * Arguments run layout, name, code, status, footer, matching bind. The four TextView parameters
    * can be swapped without a compile error, so keep the order by hand.
    */
   public StatsBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout layout,
         @NonNull TextView nameView, @NonNull TextView codeView, @NonNull TextView statusView,
         @NonNull TextView footerView) {
      this.rootView = rootView;
      this.layout = layout;
      this.nameView = nameView;
      this.codeView = codeView;
      this.statusView = statusView;
      this.footerView = footerView;
   }

   @Override
   @NonNull
   public FrameLayout getRoot() {
      return rootView;
   }

   @NonNull
   public static StatsBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent,
         boolean attachToParent) {
      // parent is used for layout params without attaching. addView below needs a non-null parent
      // whenever attachToParent is true.
      View root = inflater.inflate(LabelLayoutRes.stats, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static StatsBinding bind(@NonNull View rootView) {
      // Each child is looked up in turn; the first missing id is reported by name.
      int id;
      // A failed lookup breaks out with id set to the id that was not found.
      missingId: {
         id = ContactsViewIds.containerLayout;
         LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
         if (layout == null) {
            break missingId;
         }

         id = ContactsViewIds.nameText;
         TextView nameView = ViewBindings.findChildViewById(rootView, id);
         if (nameView == null) {
            break missingId;
         }

         // codeView is filled from the labelText id.
         id = ContactsViewIds.labelText;
         TextView codeView = ViewBindings.findChildViewById(rootView, id);
         if (codeView == null) {
            break missingId;
         }

         id = ContactsViewIds.statusText;
         TextView statusView = ViewBindings.findChildViewById(rootView, id);
         if (statusView == null) {
            break missingId;
         }

         id = ContactsViewIds.trailingText;
         TextView footerView = ViewBindings.findChildViewById(rootView, id);
         if (footerView == null) {
            break missingId;
         }

         // The root must be a FrameLayout; any other root type throws ClassCastException.
         return new StatsBinding((FrameLayout) rootView, layout, nameView, codeView, statusView,
             footerView);
      }
      // If containerLayout and nameText resolve but labelText does not, the message names
      // labelText.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
