/*
 * Inflates the item_webview_right layout and keeps typed references to its root LinearLayout, the
 * tv_area text and the updown image. Callers inflate through a LayoutInflater, optionally
 * attaching to a parent, or bind an already inflated view; both routes end in bind, which fails
 * fast if a child is absent.
 */
package com.ch999.soldalin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ch999.soldalin.R;

public final class ItemWebviewRightBinding implements ViewBinding {
    @NonNull
    public final LinearLayout llChosearea;
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView tvArea;
    @NonNull
    public final ImageView updown;

    /**
     * The root is passed twice, so rootView and llChosearea refer to the same view.
     */
    private ItemWebviewRightBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llChosearea, @NonNull TextView tvArea, @NonNull ImageView updown) {
        this.rootView = rootView;
        this.llChosearea = llChosearea;
        this.tvArea = tvArea;
        this.updown = updown;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemWebviewRightBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemWebviewRightBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation passes false and attaches manually below, so parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.item_webview_right, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemWebviewRightBinding bind(@NonNull View rootView) {
        int id;
        // The root itself serves as llChosearea; the cast fails unless the layout's root is a
        // LinearLayout.
        LinearLayout llChosearea = (LinearLayout) rootView;
        TextView tvArea = (TextView) rootView.findViewById(R.id.tv_area);
        if (tvArea != null) {
            ImageView updown = (ImageView) rootView.findViewById(R.id.updown);
            if (updown != null) {
                return new ItemWebviewRightBinding(llChosearea, llChosearea, tvArea, updown);
            }
            id = R.id.updown;
        } else {
            id = R.id.tv_area;
        }
        // id holds the first failed lookup, tv_area before updown, and the message names that
        // view.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
