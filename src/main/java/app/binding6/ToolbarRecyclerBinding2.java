/*
 * Inflates or wraps a layout of a LinearLayout root holding a toolbar and a recycler view, without
 * data binding. inflate and inflateAndAttach inflate the layout and pass the root to bind. bind
 * looks up both children by id and throws at once if either one is absent.
 */
package app.binding6;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.ids.Layouts;
import app.resources.ids.ViewIds;

import com.ch999.commonUI.toolbar.CustomToolBar;

public final class ToolbarRecyclerBinding2 implements androidx.viewbinding.ViewBinding {

    public final LinearLayout rootLayout;

    public final CustomToolBar toolbar;
    public final RecyclerView recyclerView;

    public ToolbarRecyclerBinding2(final LinearLayout rootLayout, final CustomToolBar toolbar, final RecyclerView recyclerView) {
        this.rootLayout = rootLayout;
        this.toolbar = toolbar;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static ToolbarRecyclerBinding2 inflate(@NonNull final LayoutInflater inflater) {
        // With no parent, the root receives no layout params from one and is not attached.
        return ToolbarRecyclerBinding2.inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static ToolbarRecyclerBinding2 inflateAndAttach(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent, final boolean attachToParent) {
        // Inflated with attach set to false and added by hand afterwards, so bind always receives
        // the layout's own root rather than the parent. parent must be non-null whenever
        // attachToParent is true.
        final View root = inflater.inflate(Layouts.toolbarRecycler, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return ToolbarRecyclerBinding2.bind(root);
    }

    @NonNull
    public static ToolbarRecyclerBinding2 bind(@NonNull final View rootView) {
        // viewId holds the id last searched for, so the exception names the first view that was
        // missing: the toolbar's id if the toolbar is absent, otherwise the recycler's id.
        int viewId = ViewIds.recyclerToolbar;
        final CustomToolBar toolbar = (CustomToolBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
        if (toolbar != null) {
            viewId = ViewIds.recyclerView;
            final RecyclerView recyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
            if (recyclerView != null) {
                // The root must be a LinearLayout; any other type throws ClassCastException.
                return new ToolbarRecyclerBinding2((LinearLayout) rootView, toolbar, recyclerView);
            }
        }
        // Reached only when one of the two lookups returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(viewId)));
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootLayout;
    }

}
