/*
 * Pairs a RecyclerView and a custom toolbar under a LinearLayout root of the title_with_recycler
 * layout. inflate creates the tree detached, adds it to the parent if asked, and passes it to
 * bind. bind finds the list by rvList and the toolbar by toolBar, and throws naming the first
 * absent id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.R;

public final class ToolbarRecyclerBinding implements androidx.viewbinding.ViewBinding {
    public final android.widget.LinearLayout rootView;

    public final androidx.recyclerview.widget.RecyclerView rvEvaluationList;

    public final com.ch999.commonUI.toolbar.CustomToolBar toolBar;


    public ToolbarRecyclerBinding(android.widget.LinearLayout rootView,
                                  androidx.recyclerview.widget.RecyclerView rvEvaluationList,
                                  com.ch999.commonUI.toolbar.CustomToolBar toolBar) {
        this.rootView = rootView;
        this.rvEvaluationList = rvEvaluationList;
        this.toolBar = toolBar;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }


    public static ToolbarRecyclerBinding inflate(LayoutInflater inflater) {
        // A null parent leaves the root without container layout params and unattached.
        return inflate(inflater, null, false);
    }

    public static ToolbarRecyclerBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The inflater only reads parent for layout params, and the check below adds the root at
        // most once.
        View root = inflater.inflate(R.layout.title_with_recycler, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ToolbarRecyclerBinding bind(View rootView) {
        int id;
        missingId: {
            // rvEvaluationList is read from the rvList id, so the field name and the id differ.
            id = R.id.rvList;
            androidx.recyclerview.widget.RecyclerView rvEvaluationList = (androidx.recyclerview.widget.RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (rvEvaluationList == null) {
                break missingId;
            }

            id = R.id.toolBar;
            com.ch999.commonUI.toolbar.CustomToolBar toolBar = (com.ch999.commonUI.toolbar.CustomToolBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (toolBar == null) {
                break missingId;
            }

            // The root is cast to LinearLayout without a check, and another root type throws
            // ClassCastException.
            return new ToolbarRecyclerBinding((android.widget.LinearLayout) rootView, rvEvaluationList,
                    toolBar);
        }
        // If the list is missing, the message names rvList even when the toolbar is missing too,
        // because lookups stop at the first failure.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
