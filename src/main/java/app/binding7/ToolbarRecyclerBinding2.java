/*
 * Binds a ConstraintLayout-rooted screen holding a RecyclerView and a CustomToolBar. The two
 * inflate overloads build the tree from LayoutIds.toolbarRecycler and pass its root to bind. bind
 * returns the binding only if both children are found, otherwise it throws naming the missing id.
 */
package app.binding7;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.commonUI.toolbar.CustomToolBar;

import res.IdRes;
import res.LayoutIds;

public final class ToolbarRecyclerBinding2 implements ViewBinding {
    public final ConstraintLayout rootView;

    public final RecyclerView recyclerView;

    public final CustomToolBar toolbar;

    public ToolbarRecyclerBinding2(ConstraintLayout rootView, RecyclerView recyclerView, CustomToolBar toolbar) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ToolbarRecyclerBinding2 bind(View rootView) {
        // A null toolbar has no else branch but still falls out of the block to the same throw,
        // with id left at IdRes.toolbar.
        int id;
        missingId:
        {
            id = IdRes.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView != null) {
                id = IdRes.toolbar;
                CustomToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
                if (toolbar != null) {
                    // Throws ClassCastException if the root is not a ConstraintLayout.
                    return new ToolbarRecyclerBinding2((ConstraintLayout) rootView, recyclerView, toolbar);
                }
            } else {
                break missingId;
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message ends with the resource name of the missing id in package:type/entry form.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ToolbarRecyclerBinding2 inflate(LayoutInflater inflater) {
        // With no parent, the inflater has no parent to build layout params from, so the root's
        // layout attributes from the file are not applied until a caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    public static ToolbarRecyclerBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attachment stays false so inflate returns the new root rather than parent, and bind
        // receives the view that owns the children.
        View root = inflater.inflate(LayoutIds.toolbarRecycler, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
