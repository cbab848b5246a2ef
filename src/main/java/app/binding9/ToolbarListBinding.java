/*
 * Binds the toolbar_list layout: a ConstraintLayout root with a divider, a list container frame,
 * an image, a RecyclerView and a custom toolbar. inflate creates the view detached, attaches it
 * when asked, and passes it to bind. bind finds the five children in order and throws on the first
 * missing one.
 */
package app.binding9;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.commonUI.toolbar.CustomToolBar;

import app.sales.assistant.LayoutIds;
import app.sales.assistant.ResourceIds;

public final class ToolbarListBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final View divider;
    /**
     * container and image are found by ResourceIds.listContainer and ResourceIds.listImage, not by
     * the container and image ids that other bindings here use.
     */
    public final FrameLayout container;
    public final ImageView image;
    public final RecyclerView recyclerView;
    public final CustomToolBar toolbar;

    public ToolbarListBinding(
            ConstraintLayout root,
            View divider,
            FrameLayout container,
            ImageView image,
            RecyclerView recyclerView,
            CustomToolBar toolbar
    ) {
        this.root = root;
        this.divider = divider;
        this.container = container;
        this.image = image;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static ToolbarListBinding bind(View rootView) {
        // The toolbar is resolved last, so if only it is missing, id holds ResourceIds.toolbar
        // when the throw runs. A missing divider stops the chain before any other lookup.
        int id = ResourceIds.divider;
        View divider = ViewBindings.findChildViewById(rootView, id);
        if (divider != null) {
            id = ResourceIds.listContainer;
            FrameLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container != null) {
                id = ResourceIds.listImage;
                ImageView image = ViewBindings.findChildViewById(rootView, id);
                if (image != null) {
                    id = ResourceIds.recyclerView;
                    RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
                    if (recyclerView != null) {
                        id = ResourceIds.toolbar;
                        CustomToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
                        if (toolbar != null) {
                            return new ToolbarListBinding((ConstraintLayout) rootView, divider, container, image, recyclerView, toolbar);
                        }
                    }
                }
            }
        }
        // The failure is an unchecked NullPointerException whose message is the full resource
        // name, so callers see which view id the layout lacks.
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    public static ToolbarListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(LayoutIds.toolbar_list, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
