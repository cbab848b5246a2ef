/*
 * Binds the LayoutIds.badgeFrame layout: inflate creates it detached and optionally adds it to
 * parent. bind fetches the single bold text child by ResourceIds.boldText, and throws a
 * NullPointerException naming that id if the child is absent.
 */
package app.binding9;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.sales.assistant.LayoutIds;
import app.sales.assistant.ResourceIds;

import com.ch999.lib.view.textview.JiujiMediumBoldTextView;

public final class BadgeFrameBinding implements ViewBinding {
    public final FrameLayout rootView;

    public final JiujiMediumBoldTextView badgeText;

    public BadgeFrameBinding(FrameLayout rootView, JiujiMediumBoldTextView badgeText) {
        this.rootView = rootView;
        this.badgeText = badgeText;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static BadgeFrameBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.badgeFrame, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BadgeFrameBinding bind(View rootView) {
        // Stops at the first missing view and reports its id.
        int id;
        missingId: {
            id = ResourceIds.boldText;
            JiujiMediumBoldTextView badgeText = ViewBindings.findChildViewById(rootView, id);
            if (badgeText == null) {
                break missingId;
            }

            // The root is cast to FrameLayout, so binding a view whose root is any other type
            // throws ClassCastException even when the child is present.
            return new BadgeFrameBinding((FrameLayout) rootView, badgeText);
        }
        // Reached only through the break. getResourceName turns the numeric id into its
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
