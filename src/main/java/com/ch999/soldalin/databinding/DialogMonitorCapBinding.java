/*
 * Wraps the dialog_monitor_cap layout: a LinearLayout root holding two buttons, a title TextView
 * and an ImageView, each exposed as a public final field. inflate turns the layout into views and
 * delegates to bind. bind resolves every child by id inside the given tree and throws before
 * constructing anything if one is missing.
 */
package com.ch999.soldalin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.ch999.soldalin.R;

public final class DialogMonitorCapBinding implements ViewBinding {
    public final Button dialogMyNo;
    public final Button dialogMyYes;
    public final TextView dialogTitle;
    public final ImageView image;
    private final LinearLayout rootView;

    /**
     * Private, so instances come only from bind after all four lookups have succeeded.
     */
    private DialogMonitorCapBinding(LinearLayout rootView, Button dialogMyNo, Button dialogMyYes, TextView dialogTitle, ImageView image) {
        this.rootView = rootView;
        this.dialogMyNo = dialogMyNo;
        this.dialogMyYes = dialogMyYes;
        this.dialogTitle = dialogTitle;
        this.image = image;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static DialogMonitorCapBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflating with the parent but attachToRoot false, then calling addView, gives the root the
     * parent's layout params while attaching it at most once; attachToParent true with a null
     * parent throws a NullPointerException.
     */
    public static DialogMonitorCapBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.dialog_monitor_cap, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogMonitorCapBinding bind(View rootView) {
        String missingId;
        // id holds the id currently being looked up, reported if the view is missing
        int id = R.id.dialog_my_no;
        Button dialogMyNo = (Button) rootView.findViewById(R.id.dialog_my_no);
        if (dialogMyNo != null) {
            id = R.id.dialog_my_yes;
            Button dialogMyYes = (Button) rootView.findViewById(R.id.dialog_my_yes);
            if (dialogMyYes != null) {
                id = R.id.dialog_title;
                TextView dialogTitle = (TextView) rootView.findViewById(R.id.dialog_title);
                if (dialogTitle != null) {
                    id = R.id.image;
                    ImageView image = (ImageView) rootView.findViewById(R.id.image);
                    if (image != null) {
                        // The cast assumes the layout's root is a LinearLayout; a different root
                        // type throws ClassCastException here.
                        return new DialogMonitorCapBinding((LinearLayout) rootView, dialogMyNo, dialogMyYes, dialogTitle, image);
                    }
                }
            }
        }
        // Lookups stop at the first null, so only one missing view is reported even if several are
        // absent.
        missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
