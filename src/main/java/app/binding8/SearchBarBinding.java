/*
 * Binds the search-bar layout: a ConstraintLayout root with a divider View, a DeleteEditText
 * input, three TextViews, a LinearLayout and a RecyclerView. inflate creates the tree from
 * LabelLayoutRes.searchBar and calls bind. bind finds the seven children in order and returns them
 * as final fields, throwing on the first absent one. The generic lookup returns whatever type the
 * receiving variable declares, so each id must name a view of the matching class.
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

import com.js.custom.widget.DeleteEditText;

import res.ContactsViewIds;
import res.LabelLayoutRes;

public final class SearchBarBinding implements ViewBinding {
   @NonNull
   public final ConstraintLayout rootView;
   @NonNull
   public final View dividerView;
   /**
    * Filled from the shared trailingText id.
    */
   @NonNull
   public final TextView footerView;
   @NonNull
   public final LinearLayout layout;
   @NonNull
   public final RecyclerView list;
   @NonNull
   public final TextView subtitleView;
   @NonNull
   public final TextView titleView;
   /**
    * Typed as DeleteEditText, so the view behind searchInput must be that class or a subclass.
    */
   @NonNull
   public final DeleteEditText inputView;

   /**
    * Parameters follow bind's order: divider, input, title, subtitle, layout, list, footer. The
    * field declarations list them differently.
    */
   public SearchBarBinding(@NonNull ConstraintLayout rootView, @NonNull View dividerView,
         @NonNull DeleteEditText inputView, @NonNull TextView titleView,
         @NonNull TextView subtitleView, @NonNull LinearLayout layout, @NonNull RecyclerView list,
         @NonNull TextView footerView) {
      this.rootView = rootView;
      this.dividerView = dividerView;
      this.inputView = inputView;
      this.titleView = titleView;
      this.subtitleView = subtitleView;
      this.layout = layout;
      this.list = list;
      this.footerView = footerView;
   }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
      return rootView;
   }

   @NonNull
   public static SearchBarBinding inflate(@NonNull LayoutInflater inflater,
         @NonNull ViewGroup parent, boolean attachToParent) {
      // The parent provides layout params only. addView runs when attachToParent is true and
      // requires a non-null parent.
      View root = inflater.inflate(LabelLayoutRes.searchBar, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static SearchBarBinding bind(@NonNull View rootView) {
      // Each child is looked up in turn; the first missing id is reported by name.
      int id;
      // Each failed lookup breaks out with id still holding the failed id.
      missingId: {
         id = ContactsViewIds.searchDivider;
         View dividerView = ViewBindings.findChildViewById(rootView, id);
         if (dividerView == null) {
            break missingId;
         }

         id = ContactsViewIds.searchInput;
         // The found view is assigned to a DeleteEditText variable; a view of another class under
         // this id fails with ClassCastException, not with the missing-view message.
         DeleteEditText inputView = ViewBindings.findChildViewById(rootView, id);
         if (inputView == null) {
            break missingId;
         }

         id = ContactsViewIds.searchTitle;
         TextView titleView = ViewBindings.findChildViewById(rootView, id);
         if (titleView == null) {
            break missingId;
         }

         id = ContactsViewIds.searchSubtitle;
         TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
         if (subtitleView == null) {
            break missingId;
         }

         id = ContactsViewIds.searchLayout;
         LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
         if (layout == null) {
            break missingId;
         }

         id = ContactsViewIds.searchResultList;
         RecyclerView list = ViewBindings.findChildViewById(rootView, id);
         if (list == null) {
            break missingId;
         }

         // footerView comes from trailingText, not from a search-specific id.
         id = ContactsViewIds.trailingText;
         TextView footerView = ViewBindings.findChildViewById(rootView, id);
         if (footerView == null) {
            break missingId;
         }

         // The root must be a ConstraintLayout; another root type throws ClassCastException.
         return new SearchBarBinding((ConstraintLayout) rootView, dividerView, inputView, titleView,
             subtitleView, layout, list, footerView);
      }
      // For example, if searchDivider resolves but searchInput does not, the message names
      // searchInput.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
