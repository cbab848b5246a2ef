/*
 * Holds typed references to the six required views of layout_toolbar: a CustomToolBar plus a check
 * box, an image view and three text views. Callers inflate through either inflate overload, or
 * wrap an already-inflated tree with bind. Every path ends in bind, so a layout missing any of
 * these ids throws before a binding object exists. The fields are final and assigned once in the
 * private constructor, so a binding keeps pointing at the same views for its whole lifetime.
 */
package com.ch999.soldalin.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ch999.commonUI.toolbar.CustomToolBar;
import com.ch999.soldalin.home.R;

public final class LayoutToolbarBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CheckBox checkArea1;

    @NonNull
    public final ImageView ivRight;

    @NonNull
    public final TextView textArea;

    @NonNull
    public final CustomToolBar toolbar;

    @NonNull
    public final TextView tvCommTitle;

    @NonNull
    public final TextView tvRight;

    private LayoutToolbarBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkArea1,
            @NonNull ImageView ivRight, @NonNull TextView textArea, @NonNull CustomToolBar toolbar,
            @NonNull TextView tvCommTitle, @NonNull TextView tvRight) {
        this.rootView = rootView;
        this.checkArea1 = checkArea1;
        this.ivRight = ivRight;
        this.textArea = textArea;
        this.toolbar = toolbar;
        this.tvCommTitle = tvCommTitle;
        this.tvRight = tvRight;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        // The one-argument form passes a null parent and false, so the view is created detached
        // and without parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutToolbarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed only for layout params. Attaching is done by hand below, so root stays
        // the layout's own top view for bind.
        View root = inflater.inflate(R.layout.layout_toolbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutToolbarBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup writes id before searching, so breaking out of this block leaves id naming
        // the first view that was not found. For example, if check_area1 exists but iv_right does
        // not, the message names iv_right and the four later ids are never searched.
        missingId: {
            id = R.id.check_area1;
            CheckBox checkArea1 = (CheckBox) rootView.findViewById(id);
            if (checkArea1 == null) {
                break missingId;
            }

            id = R.id.iv_right;
            ImageView ivRight = (ImageView) rootView.findViewById(id);
            if (ivRight == null) {
                break missingId;
            }

            id = R.id.text_area;
            TextView textArea = (TextView) rootView.findViewById(id);
            if (textArea == null) {
                break missingId;
            }

            id = R.id.toolbar;
            // findViewById also matches descendants, not just direct children. The cast assumes
            // the view with id toolbar is a CustomToolBar or a subclass of it.
            CustomToolBar toolbar = (CustomToolBar) rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tv_comm_title;
            TextView tvCommTitle = (TextView) rootView.findViewById(id);
            if (tvCommTitle == null) {
                break missingId;
            }

            id = R.id.tv_right;
            TextView tvRight = (TextView) rootView.findViewById(id);
            if (tvRight == null) {
                break missingId;
            }

            // The root is cast to LinearLayout, so this binding only fits trees whose top view is
            // one.
            return new LayoutToolbarBinding((LinearLayout) rootView, checkArea1, ivRight, textArea,
                    toolbar, tvCommTitle, tvRight);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
