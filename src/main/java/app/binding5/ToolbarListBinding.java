/*
 * Binds LayoutIds.toolbarListLayout the same way. inflate builds the tree and optionally adds it
 * to a parent, and bind looks up five children, starting with the title, each only if the previous
 * one was found. Its field and lookup order differ from RecyclerListBinding, so when several views
 * are missing the error names ViewIds.titleText first.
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

public final class ToolbarListBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final TextView title;

    public final RecyclerView recycler;

    public final CustomToolBar toolbar;

    public final FrameLayout container;

    /**
     * Found under ViewIds.contentLayout and typed RelativeLayout; it is the last lookup, so its
     * absence is reported only when the other four exist.
     */
    public final RelativeLayout content;

    public ToolbarListBinding(ConstraintLayout root, TextView title, RecyclerView recycler,
                              CustomToolBar toolbar, FrameLayout container, RelativeLayout content) {
        this.root = root;
        this.title = title;
        this.recycler = recycler;
        this.toolbar = toolbar;
        this.container = container;
        this.content = content;
    }

    public static ToolbarListBinding bind(View rootView) {
        int id = ViewIds.titleText;
        TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (title != null) {
            // The recycler and toolbar ids here (listRecycler, listToolbar) differ from those used
            // by RecyclerListBinding, though titleText and contentFrame are shared.
            id = ViewIds.listRecycler;
            RecyclerView recycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recycler != null) {
                id = ViewIds.listToolbar;
                CustomToolBar toolbar = (CustomToolBar) ViewBindings.findChildViewById(rootView, id);
                if (toolbar != null) {
                    id = ViewIds.contentFrame;
                    FrameLayout container = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                    if (container != null) {
                        id = ViewIds.contentLayout;
                        RelativeLayout content = (RelativeLayout) ViewBindings.findChildViewById(rootView,
                                id);
                        if (content != null) {
                            return new ToolbarListBinding((ConstraintLayout) rootView, title, recycler,
                                    toolbar, container, content);
                        }
                    }
                }
            }
        }
        // id holds the last id tried, which is the one that returned null, since every earlier
        // lookup succeeded.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }

    public static ToolbarListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ToolbarListBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                             boolean attachToParent) {
        // The parent is used only for layout parameters; passing attachToParent true with a null
        // parent fails at addView.
        View root = inflater.inflate(LayoutIds.toolbarListLayout, parent, false);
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
