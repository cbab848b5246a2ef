/*
 * Binds a LinearLayout-rooted block whose only tracked child is an include holding a RecyclerView,
 * wrapped in RecyclerViewBinding. Only bind exists, so it is used on a view that is already
 * inflated, as DepartmentBinding does for its header.
 */
package app.binding8;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import hd.ContactsViewIds;

public final class LinearRecyclerBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    /**
     * list is a binding, not the RecyclerView; the RecyclerView itself is list.list or
     * list.getRoot().
     */
    @NonNull
    public final RecyclerViewBinding list;

    public LinearRecyclerBinding(@NonNull LinearLayout rootView,
                                 @NonNull RecyclerViewBinding list) {
        this.rootView = rootView;
        this.list = list;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LinearRecyclerBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = ContactsViewIds.include_recycler;
            View list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }
            // RecyclerViewBinding.bind casts the found view directly, so the include's root must
            // itself be a RecyclerView.
            RecyclerViewBinding binding_list = RecyclerViewBinding.bind(list);

            return new LinearRecyclerBinding((LinearLayout) rootView, binding_list);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
