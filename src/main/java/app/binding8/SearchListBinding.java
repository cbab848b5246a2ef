/*
 * Binds an already-inflated search screen whose ConstraintLayout root holds a RecyclerView and a
 * SearchView. Unlike the other bindings here it has no inflate method, so callers must inflate the
 * view themselves and pass it to bind. bind finds both children, casts the root and returns the
 * final fields, or throws naming the first absent id.
 */
package app.binding8;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.lib.view.searchview.SearchView;

import res.ContactsViewIds;

/**
 * 搜索列表 Binding
 */
public final class SearchListBinding implements ViewBinding {
   @NonNull
   public final ConstraintLayout rootView;
   @NonNull
   public final RecyclerView list;
   @NonNull
   public final SearchView searchView;

   /**
    * List first, then search view, in the order bind passes them.
    */
   public SearchListBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView list,
         @NonNull SearchView searchView) {
      this.rootView = rootView;
      this.list = list;
      this.searchView = searchView;
   }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
      return rootView;
   }

   /**
    * The only entry point. rootView must already contain both children, since nothing is inflated
    * here.
    */
   @NonNull
   public static SearchListBinding bind(@NonNull View rootView) {
      // Each child is looked up in turn; the first missing id is reported by name.
      int id;
      // On a null lookup, id keeps the failed id when the break leaves the block.
      missingId: {
         id = ContactsViewIds.searchList;
         RecyclerView list = ViewBindings.findChildViewById(rootView, id);
         if (list == null) {
            break missingId;
         }

         id = ContactsViewIds.searchView;
         SearchView searchView = ViewBindings.findChildViewById(rootView, id);
         if (searchView == null) {
            break missingId;
         }

         // The root must be a ConstraintLayout, or the cast throws ClassCastException.
         return new SearchListBinding((ConstraintLayout) rootView, list, searchView);
      }
      // If searchList resolves but searchView does not, id is searchView and its resource name is
      // reported.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
