/*
 * Holds a FrameLayout root and the RoundButton inside it, found once by id so callers reach the
 * button without more lookups. inflate builds the layout and hands it to bind. bind checks that
 * the button exists and throws if it does not, so a binding is never made with a null button.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ch999.soldalin.base.vew.widget.RoundButton;

import app.resources.LayoutIds;
import app.resources.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActionFrameBinding implements ViewBinding {
    public final FrameLayout root;

    public final RoundButton actionButton;

    public ActionFrameBinding(FrameLayout rootView,
            RoundButton actionButton) {
        this.root = rootView;
        this.actionButton = actionButton;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static ActionFrameBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passing false to the inflater and then calling addView keeps the parent's layout params
        // on the inflated root. The parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(LayoutIds.actionFrame, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActionFrameBinding bind(View rootView) {
        int id;
        // The labelled block keeps the id being searched. If the lookup returns null, control
        // falls out of the block with that id still set, and the id names the missing view in the
        // exception.
        missingId: {
            id = ViewIds.frameButton;
            RoundButton actionButton = (RoundButton) ViewBindings.findChildViewById(rootView, id);
            if (actionButton != null) {
                return new ActionFrameBinding((FrameLayout) rootView, actionButton);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
