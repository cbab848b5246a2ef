/*
 * Binds the layout LayoutIds.recyclerListLayout. inflate creates the tree and optionally attaches
 * it, then bind finds five children by id in order, casts each to its field type and wraps them
 * with the root. The first child that cannot be found stops the search, and bind throws a
 * NullPointerException carrying that id's resource name.
 */
package app.binding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.commonUI.toolbar.CustomToolBar;

import res.LayoutIds;
import res.ViewIds;

public final class RecyclerListBinding implements ViewBinding {
    public final ConstraintLayout root;

    /**
     * Typed RelativeLayout and found under ViewIds.headerLayout, the same id FormBinding uses for
     * its headerLayout field; the field name does not follow the id name.
     */
    public final RelativeLayout emptyView;

    public final TextView title;

    public final FrameLayout container;

    public final CustomToolBar toolbar;

    public final RecyclerView recycler;

    public RecyclerListBinding(ConstraintLayout root, RelativeLayout emptyView, TextView title,
                               FrameLayout container, CustomToolBar toolbar, RecyclerView recycler) {
        this.root = root;
        this.emptyView = emptyView;
        this.title = title;
        this.container = container;
        this.toolbar = toolbar;
        this.recycler = recycler;
    }

    public static RecyclerListBinding bind(View rootView) {
        int id = ViewIds.headerLayout;
        RelativeLayout emptyView = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
        if (emptyView != null) {
            id = ViewIds.titleText;
            TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (title != null) {
                id = ViewIds.contentFrame;
                FrameLayout container = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                if (container != null) {
                    // Uses ViewIds.recyclerToolbar, a different id from the toolbars of the other
                    // two bindings.
                    id = ViewIds.recyclerToolbar;
                    CustomToolBar toolbar = (CustomToolBar) ViewBindings.findChildViewById(rootView, id);
                    if (toolbar != null) {
                        id = ViewIds.recyclerList;
                        RecyclerView recycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                        if (recycler != null) {
                            // The root cast happens only after all five lookups succeed; a root
                            // that is not a ConstraintLayout throws ClassCastException.
                            return new RecyclerListBinding((ConstraintLayout) rootView, emptyView, title,
                                    container, toolbar, recycler);
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }

    public static RecyclerListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RecyclerListBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                              boolean attachToParent) {
        // attachToRoot is always false, so the returned view is the layout root; the manual
        // addView below does the attaching and needs a non-null parent.
        View root = inflater.inflate(LayoutIds.recyclerListLayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
