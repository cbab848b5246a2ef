/*
 * Binds a list screen layout: a ConstraintLayout root with a LinearLayout, a RecyclerView and
 * three TextViews. inflate uses LabelLayoutRes.listLayout and defers to bind. bind resolves all
 * five children in a fixed order, casts the root and returns the views as final public fields. Any
 * absent child makes bind throw with the name of the first one missing.
 */
package app.binding8;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.ContactsViewIds;
import res.LabelLayoutRes;

public final class ListLayoutBinding implements ViewBinding {
   @NonNull
   public final ConstraintLayout rootView;
   @NonNull
   public final LinearLayout layout;
   @NonNull
   public final RecyclerView list;
   /**
    * Filled from the trailingText id.
    */
   @NonNull
   public final TextView priceView;
   /**
    * Filled from the secondaryText id, which the form binding stores as priceView.
    */
   @NonNull
   public final TextView subtitleView;
   @NonNull
   public final TextView titleView;

   /**
    * Arguments follow bind's order: layout, list, title, subtitle, price. The three TextView
    * parameters are interchangeable to the compiler, so their order must be kept by hand.
    */
   public ListLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout layout,
         @NonNull RecyclerView list, @NonNull TextView titleView, @NonNull TextView subtitleView,
         @NonNull TextView priceView) {
      this.rootView = rootView;
      this.layout = layout;
      this.list = list;
      this.titleView = titleView;
      this.subtitleView = subtitleView;
      this.priceView = priceView;
   }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
      return rootView;
   }

   @NonNull
   public static ListLayoutBinding inflate(@NonNull LayoutInflater inflater,
         @NonNull ViewGroup parent, boolean attachToParent) {
      // parent supplies layout params without being attached. A true attachToParent then adds the
      // root, so parent must not be null in that case.
      View root = inflater.inflate(LabelLayoutRes.listLayout, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static ListLayoutBinding bind(@NonNull View rootView) {
      // Each child is looked up in turn; the first missing id is reported by name.
      int id;
      // On any null lookup the break leaves id holding the failed id, and construction is skipped.
      missingId: {
         id = ContactsViewIds.containerLayout;
         LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
         if (layout == null) {
            break missingId;
         }

         // This layout's list uses its own listRecycler id, not the ids the content, detail or
         // search bindings use.
         id = ContactsViewIds.listRecycler;
         RecyclerView list = ViewBindings.findChildViewById(rootView, id);
         if (list == null) {
            break missingId;
         }

         id = ContactsViewIds.titleText;
         TextView titleView = ViewBindings.findChildViewById(rootView, id);
         if (titleView == null) {
            break missingId;
         }

         id = ContactsViewIds.secondaryText;
         TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
         if (subtitleView == null) {
            break missingId;
         }

         id = ContactsViewIds.trailingText;
         TextView priceView = ViewBindings.findChildViewById(rootView, id);
         if (priceView == null) {
            break missingId;
         }

         // The cast to ConstraintLayout throws ClassCastException if the layout root is another
         // type.
         return new ListLayoutBinding((ConstraintLayout) rootView, layout, list, titleView,
             subtitleView, priceView);
      }
      // If titleText and secondaryText resolve but trailingText does not, id is trailingText and
      // its name is reported.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
