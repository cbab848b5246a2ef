/*
 * Binds a constraint layout containing a RecyclerView and a toolbar. inflate and inflateWithParent
 * both inflate the layout and pass the root to bind. bind finds the list first and the toolbar
 * second, and builds the binding only when both exist.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import res.ResourceIds;
import res.ResourceLayouts;

import com.ch999.commonUI.toolbar.CustomToolBar;

public final class ToolbarRecyclerBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final RecyclerView recyclerView;
    public final CustomToolBar toolBar;

    public ToolbarRecyclerBinding(ConstraintLayout root, RecyclerView recyclerView, CustomToolBar toolBar) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.toolBar = toolBar;
    }

    /**
     * Uses a null parent and no attachment, so the caller must add the returned root to a
     * container itself.
     */
    public static ToolbarRecyclerBinding inflate(LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    public static ToolbarRecyclerBinding inflateWithParent(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        View root = inflater.inflate(ResourceLayouts.toolbarRecycler, parent, false);
        if (attach) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * id is reassigned to the toolbar id only after the list is found. The error below therefore
     * names the recycler id when the list is missing, or the toolbar id when only the toolbar is
     * missing.
     */
    public static ToolbarRecyclerBinding bind(View rootView) {
        int id = ResourceIds.recyclerView;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
        if (recyclerView != null) {
            id = ResourceIds.toolBar;
            CustomToolBar toolBar = (CustomToolBar) ViewBindings.findChildViewById(rootView, id);

            if (toolBar != null) {
                return new ToolbarRecyclerBinding((ConstraintLayout) rootView, recyclerView, toolBar);
            }
        }

        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
