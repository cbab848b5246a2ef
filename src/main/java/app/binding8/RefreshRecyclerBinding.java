/*
 * Binds a layout whose root is a SmartRefreshLayout containing a RecyclerView. bind finds the list
 * by id and stores the root twice, as rootView and as refresh, so both fields hold the same
 * object.
 */
package app.binding8;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import hd.ContactsViewIds;

public final class RefreshRecyclerBinding implements ViewBinding {

    @NonNull
    public final SmartRefreshLayout rootView;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final SmartRefreshLayout refresh;

    public RefreshRecyclerBinding(@NonNull SmartRefreshLayout rootView,
                                  @NonNull RecyclerView list,
                                  @NonNull SmartRefreshLayout refresh) {
        this.rootView = rootView;
        this.list = list;
        this.refresh = refresh;
    }

    @Override
    @NonNull
    public SmartRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RefreshRecyclerBinding bind(@NonNull View rootView) {
        int id;
        // If the list is absent, the break skips the root cast and the message names the resource
        // for ContactsViewIds.recycler_view.
        missingId: {
            id = ContactsViewIds.recycler_view;
            RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            // The cast happens after the lookup, so a root of another type throws
            // ClassCastException only once the list has been found.
            SmartRefreshLayout view = (SmartRefreshLayout) rootView;
            return new RefreshRecyclerBinding(view, list, view);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
