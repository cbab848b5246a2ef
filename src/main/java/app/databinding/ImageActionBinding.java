/*
 * View binding for a FrameLayout holding an ImageView, a RoundButton and a
 * JiujiMediumBoldTextView. bind checks the three children in a fixed order (icon, then button,
 * then title) and stops at the first one that is absent. inflate produces the tree, adds it to a
 * parent if asked, and binds its root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.soldalin.base.vew.widget.RoundButton;
import com.ch999.lib.view.textview.JiujiMediumBoldTextView;

import res.LayoutIds;
import res.ViewIds;

public final class ImageActionBinding implements ViewBinding {
    public final FrameLayout root;

    public final ImageView iconImage;

    public final RoundButton actionButton;

    public final JiujiMediumBoldTextView titleText;

    public ImageActionBinding(FrameLayout root, ImageView iconImage, RoundButton actionButton,
            JiujiMediumBoldTextView titleText) {
        this.root = root;
        this.iconImage = iconImage;
        this.actionButton = actionButton;
        this.titleText = titleText;
    }

    public static ImageActionBinding bind(View view) {
        int id = ViewIds.Q0;
        ImageView iconImage = ViewBindings.findChildViewById(view, id);
        if (iconImage != null) {
            // Each nested check runs only when the earlier view was found, so only one missing ID
            // is reported even when several are absent.
            id = ViewIds.m4;
            RoundButton actionButton = ViewBindings.findChildViewById(view, id);
            if (actionButton != null) {
                id = ViewIds.t7;
                JiujiMediumBoldTextView titleText = ViewBindings.findChildViewById(view, id);
                if (titleText != null) {
                    // The root cast assumes the bound view is a FrameLayout; a view of another
                    // type throws ClassCastException here, after all lookups pass.
                    return new ImageActionBinding((FrameLayout) view, iconImage, actionButton, titleText);
                }
            }
        }
        // Example: if the button is missing, id still holds the button's ID, and its resource name
        // ends the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ImageActionBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating unattached keeps the returned view as the layout root that bind expects.
        View root = inflater.inflate(LayoutIds.D0, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }
}
