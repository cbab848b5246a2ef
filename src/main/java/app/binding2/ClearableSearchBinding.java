/*
 * Binds a LinearLayout-rooted search layout into final fields: a clearable edit text, a custom
 * toolbar and a title text view. inflate uses LayoutIds.clearable_search and delegates to bind.
 * bind resolves the three child IDs in order and throws on the first one it cannot find.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ch999.commonUI.toolbar.CustomToolBar;
import com.ch999.lib.view.textview.JiujiClearableEditText;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import res.LayoutIds;
import res.ViewIds;

public final class ClearableSearchBinding implements ViewBinding {
    public final LinearLayout root;

    public final JiujiClearableEditText searchInput;

    public final CustomToolBar toolBar;

    public final TextView titleText;

    public ClearableSearchBinding(
            LinearLayout root,
            JiujiClearableEditText searchInput,
            CustomToolBar toolBar,
            TextView titleText) {
        this.root = root;
        this.searchInput = searchInput;
        this.toolBar = toolBar;
        this.titleText = titleText;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * parent may be null when attachToParent is false; LayoutInflater then inflates the root with
     * no layout params taken from a parent.
     */
    public static ClearableSearchBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.clearable_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ClearableSearchBinding bind(View rootView) {

        int id;
        missingId: {
            id = ViewIds.search_input;
            JiujiClearableEditText searchInput = ViewBindings.findChildViewById(rootView, id);
            if (searchInput == null) {
                break missingId;
            }

            // The toolbar is looked up after the search input. If both are missing, the exception
            // names search_input.
            id = ViewIds.tool_bar;
            CustomToolBar toolBar = ViewBindings.findChildViewById(rootView, id);
            if (toolBar == null) {
                break missingId;
            }

            id = ViewIds.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The LinearLayout cast runs only after all three children are found, so a wrong root
            // type shows up as ClassCastException rather than a missing-view message.
            return new ClearableSearchBinding((LinearLayout) rootView, searchInput, toolBar, titleText);
        }
        // The resource name comes from rootView's own Resources. The exception type is
        // NullPointerException, not a resource exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
