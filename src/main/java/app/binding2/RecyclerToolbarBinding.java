/*
 * Binds a LinearLayout-rooted layout holding a RecyclerView and a custom toolbar. inflate reads
 * LayoutIds.recycler_toolbar and delegates to bind. bind resolves the two IDs, list first, and
 * throws NullPointerException with the resource name of the first that is missing.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ch999.commonUI.toolbar.CustomToolBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import res.LayoutIds;
import res.ViewIds;

public final class RecyclerToolbarBinding implements ViewBinding {
    public final LinearLayout root;

    public final RecyclerView recyclerView;

    public final CustomToolBar toolBar;

    public RecyclerToolbarBinding(
            LinearLayout root,
            RecyclerView recyclerView,
            CustomToolBar toolBar) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.toolBar = toolBar;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * With attachToParent true, a null parent makes addView throw NullPointerException.
     */
    public static RecyclerToolbarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.recycler_toolbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RecyclerToolbarBinding bind(View rootView) {

        int id;
        missingId: {
            id = ViewIds.recycler_view;
            // Checked before the toolbar, so if both are missing the message names recycler_view.
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = ViewIds.tool_bar;
            CustomToolBar toolBar = ViewBindings.findChildViewById(rootView, id);
            if (toolBar == null) {
                break missingId;
            }

            // Reached only with both views found; a root other than LinearLayout throws
            // ClassCastException here.
            return new RecyclerToolbarBinding((LinearLayout) rootView, recyclerView, toolBar);
        }
        // Example: recycler_view present but tool_bar absent means id equals ViewIds.tool_bar,
        // which names the reported resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
