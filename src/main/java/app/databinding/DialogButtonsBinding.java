/*
 * Holds direct references to the views of the dialog_buttons layout: two round buttons, a title
 * and a subtitle inside a ConstraintLayout root. inflate creates the view tree and hands it to
 * bind. bind looks up each child by ID in a fixed order and builds the binding only when every one
 * is found; otherwise it throws, naming the first ID that was missing. Callers then reach the
 * views through the public final fields instead of calling findViewById again.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import ids.LayoutIds;
import ids.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.soldalin.base.vew.widget.RoundButton;

public final class DialogButtonsBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final RoundButton firstButton;

    public final RoundButton secondButton;

    public final TextView titleView;

    public final TextView subtitleView;

    public DialogButtonsBinding(
            ConstraintLayout root,
            RoundButton firstButton,
            RoundButton secondButton,
            TextView titleView,
            TextView subtitleView) {
        this.root = root;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Inflates with attachToParent false so the inflater returns the layout's own root rather than
     * the parent. When attaching is asked for, the root is added to parent afterwards, so a null
     * parent with attachToParent true fails at addView.
     */
    public static DialogButtonsBinding inflate(LayoutInflater inflater,
                                               ViewGroup parent,
                                               boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.dialog_buttons, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogButtonsBinding bind(View rootView) {
        // id is reassigned before each lookup, so when a lookup returns null it still holds the ID
        // that was searched for and the error below can name it.
        int id;
        missingId:
        {
            id = ViewIds.dialog_first_button;
            RoundButton firstButton = ViewBindings.findChildViewById(rootView, id);
            if (firstButton != null) {
                id = ViewIds.dialog_second_button;
                RoundButton secondButton = ViewBindings.findChildViewById(rootView, id);
                if (secondButton != null) {
                    id = ViewIds.title_text;
                    TextView titleView = ViewBindings.findChildViewById(rootView, id);
                    if (titleView != null) {
                        id = ViewIds.dialog_subtitle_text;
                        TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
                        if (subtitleView != null) {
                            // The root is cast to ConstraintLayout only after all four children
                            // are found; a root of another type throws ClassCastException here.
                            return new DialogButtonsBinding(
                                    (ConstraintLayout) rootView,
                                    firstButton,
                                    secondButton,
                                    titleView,
                                    subtitleView);
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
