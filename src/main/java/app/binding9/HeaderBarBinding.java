/*
 * Binds the LayoutIds.headerBar layout, whose LinearLayout root holds a divider, an arrow image, a
 * CustomToolBar and two text views. inflate creates the tree detached, adds it to parent when
 * attachToParent is true and hands the root to bind. bind fetches the five children in declaration
 * order and throws at the first one missing, so a returned binding never has a null field.
 */
package app.binding9;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.sales.assistant.LayoutIds;
import app.sales.assistant.ResourceIds;

import com.ch999.commonUI.toolbar.CustomToolBar;
import com.ch999.lib.view.textview.JiujiMediumBoldTextView;

public final class HeaderBarBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final View dividerView;

    public final ImageView arrowImage;

    public final CustomToolBar toolBar;

    public final TextView titleText;

    public final JiujiMediumBoldTextView actionText;

    public HeaderBarBinding(LinearLayout rootView, View dividerView, ImageView arrowImage,
            CustomToolBar toolBar, TextView titleText, JiujiMediumBoldTextView actionText) {
        this.rootView = rootView;
        this.dividerView = dividerView;
        this.arrowImage = arrowImage;
        this.toolBar = toolBar;
        this.titleText = titleText;
        this.actionText = actionText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static HeaderBarBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // parent, if non-null, only lends layout params here. With attachToParent true, a null
        // parent fails at addView.
        View root = inflater.inflate(LayoutIds.headerBar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static HeaderBarBinding bind(View rootView) {
        // Stops at the first missing view and reports its id.
        int id;
        missingId: {
            id = ResourceIds.dividerView;
            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }

            id = ResourceIds.arrowImage;
            ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
            if (arrowImage == null) {
                break missingId;
            }

            id = ResourceIds.toolBar;
            // Found by id like the plain views, so the CustomToolBar must sit among rootView's
            // children as that class or a subclass, or the assignment throws ClassCastException.
            CustomToolBar toolBar = ViewBindings.findChildViewById(rootView, id);
            if (toolBar == null) {
                break missingId;
            }

            id = ResourceIds.barTitleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // actionText is looked up by ResourceIds.boldText. A layout that lacks it fails here
            // after the four earlier views were found, and the message names that id.
            id = ResourceIds.boldText;
            JiujiMediumBoldTextView actionText = ViewBindings.findChildViewById(rootView, id);
            if (actionText == null) {
                break missingId;
            }

            return new HeaderBarBinding((LinearLayout) rootView, dividerView, arrowImage, toolBar, titleText, actionText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
