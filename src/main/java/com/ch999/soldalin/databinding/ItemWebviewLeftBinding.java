/*
 * Wraps the item_webview_left layout, exposing its LinearLayout root, an inner LinearLayout and a
 * TextView through final fields. inflate creates the views and delegates to bind, which looks up
 * both children by id and throws if either is missing, so a constructed binding never holds null
 * views.
 */
package com.ch999.soldalin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.ch999.soldalin.R;

public final class ItemWebviewLeftBinding implements ViewBinding {
    public final LinearLayout customertoolbarBack;
    private final LinearLayout rootView;
    public final TextView tvClose;

    private ItemWebviewLeftBinding(LinearLayout rootView, LinearLayout customertoolbarBack, TextView tvClose) {
        this.rootView = rootView;
        this.customertoolbarBack = customertoolbarBack;
        this.tvClose = tvClose;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ItemWebviewLeftBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * A non-null parent is required when attachToParent is true; otherwise the parent only informs
     * the root's layout params.
     */
    public static ItemWebviewLeftBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.item_webview_left, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemWebviewLeftBinding bind(View rootView) {
        String missingId;
        // id holds the id currently being looked up, reported if the view is missing
        int id = R.id.customertoolbar_back;
        LinearLayout customertoolbarBack = (LinearLayout) rootView.findViewById(R.id.customertoolbar_back);
        if (customertoolbarBack != null) {
            id = R.id.tv_close;
            TextView tvClose = (TextView) rootView.findViewById(R.id.tv_close);
            if (tvClose != null) {
                // The root view itself is cast to LinearLayout, so bind accepts only a tree whose
                // top view is one.
                return new ItemWebviewLeftBinding((LinearLayout) rootView, customertoolbarBack, tvClose);
            }
        }
        // With two lookups, id names customertoolbar_back if the first fails and tv_close if only
        // the second does.
        missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
