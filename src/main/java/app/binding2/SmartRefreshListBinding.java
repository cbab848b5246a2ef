/*
 * Binds a LinearLayout-rooted list screen into final fields: an edit text, a frame container, a
 * RecyclerView, a pull-to-refresh layout, a toolbar and two text views. inflate reads
 * LayoutIds.smart_refresh_list and hands the root to bind. bind resolves seven IDs in order,
 * stopping at the first missing one to throw NullPointerException with that ID's resource name.
 * The fields are independent references; nothing here links the list to the refresh layout.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ch999.commonUI.toolbar.CustomToolBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import res.LayoutIds;
import res.ViewIds;

public final class SmartRefreshListBinding implements ViewBinding {
    public final LinearLayout root;

    /**
     * Typed EditText, so any EditText subclass under search_input satisfies the lookup.
     */
    public final EditText searchInput;

    public final FrameLayout frameContainer;

    public final RecyclerView recyclerView;

    public final SmartRefreshLayout refreshLayout;

    public final CustomToolBar toolBar;

    public final TextView firstText;

    public final TextView secondText;

    public SmartRefreshListBinding(
            LinearLayout root,
            EditText searchInput,
            FrameLayout frameContainer,
            RecyclerView recyclerView,
            SmartRefreshLayout refreshLayout,
            CustomToolBar toolBar,
            TextView firstText,
            TextView secondText) {
        this.root = root;
        this.searchInput = searchInput;
        this.frameContainer = frameContainer;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.toolBar = toolBar;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * parent may be null only when attachToParent is false; otherwise addView throws
     * NullPointerException.
     */
    public static SmartRefreshListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.smart_refresh_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SmartRefreshListBinding bind(View rootView) {

        int id;
        missingId: {
            id = ViewIds.search_input;
            EditText searchInput = ViewBindings.findChildViewById(rootView, id);
            if (searchInput == null) {
                break missingId;
            }

            id = ViewIds.frame_container;
            FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
            if (frameContainer == null) {
                break missingId;
            }

            // The RecyclerView and the refresh layout are separate lookups. The code does not
            // check how they are nested in the layout.
            id = ViewIds.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = ViewIds.refresh_layout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = ViewIds.tool_bar;
            CustomToolBar toolBar = ViewBindings.findChildViewById(rootView, id);
            if (toolBar == null) {
                break missingId;
            }

            // firstText is read from first_text.
            id = ViewIds.first_text;
            TextView firstText = ViewBindings.findChildViewById(rootView, id);
            if (firstText == null) {
                break missingId;
            }

            // secondText is read from the title_text ID, not from an ID named after the field.
            id = ViewIds.title_text;
            TextView secondText = ViewBindings.findChildViewById(rootView, id);
            if (secondText == null) {
                break missingId;
            }

            // All seven views are non-null at this point, and the root must be a LinearLayout for
            // the cast to pass.
            return new SmartRefreshListBinding((LinearLayout) rootView, searchInput, frameContainer, recyclerView, refreshLayout, toolBar, firstText, secondText);
        }
        // Example: if everything through refresh_layout is found but tool_bar is not, id holds
        // ViewIds.tool_bar. The message names it, and first_text and title_text are never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
