/*
 * Wraps the activity_webview layout, giving typed access to its root LinearLayout and to the
 * toolbar, web view, progress bar and refresh container inside it. inflate builds the tree from
 * the layout and passes it to bind, while bind can also be called on a tree built elsewhere.
 * Either way each child is found by id before the binding exists, so no field is ever null.
 */
package com.ch999.soldalin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;

import com.ch999.commonUI.toolbar.CustomToolBar;
import com.ch999.soldalin.R;
import com.ch999.soldalin.base.vew.widget.X5WebView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityWebviewBinding implements ViewBinding {
    public final CustomToolBar customToolbar;
    public final X5WebView customWebview;
    public final ProgressBar progressWebview;
    /**
     * Private; reached through getRoot, which narrows the return type to LinearLayout.
     */
    private final LinearLayout rootView;
    public final SmartRefreshLayout smartRefresh;

    private ActivityWebviewBinding(LinearLayout rootView, CustomToolBar customToolbar, X5WebView customWebview, ProgressBar progressWebview, SmartRefreshLayout smartRefresh) {
        this.rootView = rootView;
        this.customToolbar = customToolbar;
        this.customWebview = customWebview;
        this.progressWebview = progressWebview;
        this.smartRefresh = smartRefresh;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Passes a null parent and false, so the root is built without parent layout params and left
     * unattached.
     */
    public static ActivityWebviewBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflating against parent without attaching lets the inflater size the root's layout params
     * for it; parent must be non-null when attachToParent is true, because addView runs before
     * bind.
     */
    public static ActivityWebviewBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.activity_webview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityWebviewBinding bind(View rootView) {
        String missingId;
        // id holds the id currently being looked up, reported if the view is missing
        int id = com.ch999.soldalin.menu.R.id.custom_toolbar;
        // The toolbar id is read from the com.ch999.soldalin.menu R class, not the app's own R,
        // both for the search and for the error report.
        CustomToolBar customToolbar = (CustomToolBar) rootView.findViewById(com.ch999.soldalin.menu.R.id.custom_toolbar);
        if (customToolbar != null) {
            id = R.id.custom_webview;
            X5WebView customWebview = (X5WebView) rootView.findViewById(R.id.custom_webview);
            if (customWebview != null) {
                id = R.id.progress_webview;
                ProgressBar progressWebview = (ProgressBar) rootView.findViewById(R.id.progress_webview);
                if (progressWebview != null) {
                    id = R.id.smartRefresh;
                    SmartRefreshLayout smartRefresh = (SmartRefreshLayout) rootView.findViewById(R.id.smartRefresh);
                    if (smartRefresh != null) {
                        return new ActivityWebviewBinding((LinearLayout) rootView, customToolbar, customWebview, progressWebview, smartRefresh);
                    }
                }
            }
        }
        // Reached only when a lookup returned null; id then names the first missing view in the
        // order toolbar, web view, progress bar, refresh layout, so a missing progress bar yields
        // a message ending in id/progress_webview.
        missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
