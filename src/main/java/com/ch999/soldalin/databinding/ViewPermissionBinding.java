/*
 * Wraps the view_permission layout, giving typed access to its RelativeLayout root and five
 * children: a button, three text views and a LinearLayout. inflate builds the tree and passes it
 * to bind; bind can also take a tree built elsewhere. Lookups run in a fixed order and stop at the
 * first missing view, so the result is either a fully populated binding or an exception naming
 * that view's id.
 */
package com.ch999.soldalin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.ch999.soldalin.R;

public final class ViewPermissionBinding implements ViewBinding {
    public final Button btnPermissionOk;
    public final TextView desc;
    /**
     * Private and returned by getRoot; the five public fields all come from searches within this
     * view.
     */
    private final RelativeLayout rootView;
    public final TextView tips;
    public final LinearLayout tipsContent;
    public final TextView title;

    private ViewPermissionBinding(RelativeLayout rootView, Button btnPermissionOk, TextView desc, TextView tips, LinearLayout tipsContent, TextView title) {
        this.rootView = rootView;
        this.btnPermissionOk = btnPermissionOk;
        this.desc = desc;
        this.tips = tips;
        this.tipsContent = tipsContent;
        this.title = title;
    }

    @Override // androidx.viewbinding.ViewBinding
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    /**
     * Leaves the root detached and without parent-derived layout params.
     */
    public static ViewPermissionBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, since addView is called on it before
     * bind.
     */
    public static ViewPermissionBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.view_permission, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ViewPermissionBinding bind(View rootView) {
        String missingId;
        // id holds the id currently being looked up, reported if the view is missing
        int id = R.id.btn_permission_ok;
        Button btnPermissionOk = (Button) rootView.findViewById(R.id.btn_permission_ok);
        if (btnPermissionOk != null) {
            id = R.id.desc;
            TextView desc = (TextView) rootView.findViewById(R.id.desc);
            if (desc != null) {
                id = R.id.tips;
                TextView tips = (TextView) rootView.findViewById(R.id.tips);
                if (tips != null) {
                    id = R.id.tips_content;
                    LinearLayout tipsContent = (LinearLayout) rootView.findViewById(R.id.tips_content);
                    if (tipsContent != null) {
                        id = R.id.title;
                        TextView title = (TextView) rootView.findViewById(R.id.title);
                        if (title != null) {
                            return new ViewPermissionBinding((RelativeLayout) rootView, btnPermissionOk, desc, tips, tipsContent, title);
                        }
                    }
                }
            }
        }
        // The message uses the full resource name rather than the numeric id, so a missing
        // tips_content view reports package:id/tips_content.
        missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
