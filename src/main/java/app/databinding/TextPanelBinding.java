/*
 * Exposes a message container and three text views under a LinearLayout root of the
 * network_abnormal_group layout. Only the three-argument inflate is offered: it inflates detached,
 * adds the root to parent when asked, and passes it to bind. bind resolves the four children in
 * order and throws naming the first missing id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.R;

public final class TextPanelBinding implements androidx.viewbinding.ViewBinding {
    public final android.widget.LinearLayout rootView;

    public final android.widget.LinearLayout layout;

    public final android.widget.TextView textView;

    public final android.widget.TextView statusTextView;

    public final android.widget.TextView tvMessage;


    public TextPanelBinding(android.widget.LinearLayout rootView, android.widget.LinearLayout layout, android.widget.TextView textView, android.widget.TextView statusTextView, android.widget.TextView tvMessage) {
        this.rootView = rootView;
        this.layout = layout;
        this.textView = textView;
        this.statusTextView = statusTextView;
        this.tvMessage = tvMessage;
    }


    @Override
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }


    public static TextPanelBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // parent is used only for layout params here, and the manual addView below does the
        // attaching.
        View root = inflater.inflate(R.layout.network_abnormal_group, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TextPanelBinding bind(View rootView) {
        int id;
        missingId: {
            // layout is read from the messageLayout id, and its field name differs from the id.
            id = R.id.messageLayout;
            android.widget.LinearLayout layout = (android.widget.LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (layout == null) {
                break missingId;
            }

            id = R.id.textView;
            android.widget.TextView textView = (android.widget.TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            id = R.id.statusTextView;
            android.widget.TextView statusTextView = (android.widget.TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (statusTextView == null) {
                break missingId;
            }

            // tvMessage is read from tvContent, the id ButtonPanelBinding and ImageTextBinding2
            // also use for their text views.
            id = R.id.tvContent;
            android.widget.TextView tvMessage = (android.widget.TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tvMessage == null) {
                break missingId;
            }

            // textView, statusTextView and tvMessage are all TextViews, so their positions must
            // match the constructor exactly. A swap compiles but binds the wrong view.
            return new TextPanelBinding((android.widget.LinearLayout) rootView, layout, textView,
                    statusTextView, tvMessage);
        }
        // Reached only by a break, with id naming the first child that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
