/*
 * Binds the views of an inflated layout. bind finds a RecyclerView, a CustomToolBar and a TextView
 * under the root and returns them in one object, and the two inflate entry points create that
 * layout first. Lookups run in a fixed order and stop at the first view that is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.commonUI.toolbar.CustomToolBar;

import res.LayoutIds;
import res.ViewIds;

/**
 * Binding for layout clock_error_list: a list, a CustomToolBar and an empty-state text under a LinearLayout
 * root.
 */
public final class ToolbarListBinding2 implements ViewBinding {
    public final LinearLayout root;

    public final RecyclerView listView;

    public final CustomToolBar toolbar;

    public final TextView emptyText;

    public ToolbarListBinding2(LinearLayout root, RecyclerView listView, CustomToolBar toolbar,
            TextView emptyText) {
        this.root = root;
        this.listView = listView;
        this.toolbar = toolbar;
        this.emptyText = emptyText;
    }

    public static ToolbarListBinding2 bind(View view) {
        int id = ViewIds.G4;
        RecyclerView listView = ViewBindings.findChildViewById(view, id);
        if (listView != null) {
            id = ViewIds.P5;
            // The toolbar is fetched straight into a CustomToolBar variable, so the view with this
            // ID must be of that type.
            CustomToolBar toolbar = ViewBindings.findChildViewById(view, id);
            if (toolbar != null) {
                id = ViewIds.q7;
                TextView emptyText = ViewBindings.findChildViewById(view, id);
                if (emptyText != null) {
                    // Reached only when all three views exist; the root cast requires a
                    // LinearLayout.
                    return new ToolbarListBinding2((LinearLayout) view, listView, toolbar, emptyText);
                }
            }
        }
        // id names the lookup that failed. For example, a missing list stops the chain before the
        // toolbar and text are searched.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ToolbarListBinding2 inflate(LayoutInflater inflater) {
        // With no parent, the root gets no parent layout params and is not attached.
        return inflateWithGroup(inflater, null, false);
    }

    public static ToolbarListBinding2 inflateWithGroup(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The layout comes from R.layout rather than LayoutIds. Unattached inflation keeps the
        // returned view as the layout root, and parent must be non-null when attachToParent is
        // true.
        View root = inflater.inflate(com.ch999.soldalin.R.layout.clock_error_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
