/*
 * Binds a LinearLayout-rooted layout from LabelLayoutRes.n with two TextViews. inflate inflates
 * the layout and passes the root to bind, which requires both views and throws naming the first
 * absent one.
 */
package app.binding8;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.ContactsViewIds;
import resources.LabelLayoutRes;

public final class TitleSubtitleBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final TextView subtitleText;

    public final TextView titleText;

    /**
     * Both parameters are TextView, so only the argument order at the call site decides which
     * field gets which view, and the compiler cannot catch a swap.
     */
    public TitleSubtitleBinding(LinearLayout rootView, TextView subtitleText, TextView titleText) {
        this.rootView = rootView;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Root is attached after inflation, so the return value is the new root; parent must be
     * non-null when attachToParent is true.
     */
    public static TitleSubtitleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LabelLayoutRes.n, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The view under ContactsViewIds.y1 is looked up first, so if both are absent the message
     * names that id. The root must be a LinearLayout, or the cast throws ClassCastException.
     */
    public static TitleSubtitleBinding bind(View rootView) {
        int id;
        id = ContactsViewIds.y1;
        TextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText != null) {
            id = ContactsViewIds.a2;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText != null) {
                return new TitleSubtitleBinding((LinearLayout)rootView, titleText, subtitleText);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
