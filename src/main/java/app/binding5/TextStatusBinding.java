/*
 * Wraps a layout rooted in a ConstraintLayout with four required TextViews and one ImageView.
 * inflate creates the view tree, optionally adds it to a parent and passes the root to bind. bind
 * resolves the children in constructor order and builds the binding. Any missing child stops
 * binding with a NullPointerException that names its resource.
 */
package app.binding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resource.LayoutIds;
import resource.ViewIds;

public final class TextStatusBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final TextView valueView;

    @NonNull
    public final TextView statusView;

    /**
     * Assigns the views as given. bind supplies them non-null, and because the fields are final, a
     * binding keeps these exact views for its lifetime.
     */
    public TextStatusBinding(@NonNull ConstraintLayout root, @NonNull TextView titleView,
            @NonNull TextView subtitleView, @NonNull ImageView iconView, @NonNull TextView valueView,
            @NonNull TextView statusView) {
        this.root = root;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.iconView = iconView;
        this.valueView = valueView;
        this.statusView = statusView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() { return root; }

    @NonNull
    public static TextStatusBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TextStatusBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.textStatus, parent, false);
        // addView happens before bind, so when a child is missing the root is already attached to
        // parent and stays there after the exception.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static TextStatusBinding bind(@NonNull View view) {
        int viewId;
        missingId: {
        // The order of lookups decides which error is reported. With subtitleView and statusView
        // both missing, binding stops at subtitleView and reports its id, never reaching the
        // statusView lookup.
        viewId = ViewIds.titleView;
        TextView titleView = (TextView) ViewBindings.findChildViewById(view, viewId);
        if (titleView == null) {
            break missingId;
        }
        viewId = ViewIds.subtitleView;
        TextView subtitleView = (TextView) ViewBindings.findChildViewById(view, viewId);
        if (subtitleView == null) {
            break missingId;
        }
        // The field and local are named iconView, but the id looked up is statusIcon.
        viewId = ViewIds.statusIcon;
        ImageView iconView = (ImageView) ViewBindings.findChildViewById(view, viewId);
        if (iconView == null) {
            break missingId;
        }
        viewId = ViewIds.valueView;
        TextView valueView = (TextView) ViewBindings.findChildViewById(view, viewId);
        if (valueView == null) {
            break missingId;
        }
        viewId = ViewIds.statusView;
        TextView statusView = (TextView) ViewBindings.findChildViewById(view, viewId);
        if (statusView == null) {
            break missingId;
        }

        // The root view is cast, not looked up, so a root that is not a ConstraintLayout fails
        // here with ClassCastException.
        return new TextStatusBinding((ConstraintLayout) view, titleView, subtitleView, iconView, valueView, statusView);
        }
        String missingResourceName = view.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
