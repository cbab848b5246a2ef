/*
 * Binds the profile_card layout: a ConstraintLayout root with a bold title and two text views, a
 * subtitle and a value. inflate builds the view tree and passes it to bind. bind finds the three
 * children by ID in order and either returns the binding or throws a NullPointerException naming
 * the first missing ID.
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

import com.ch999.lib.view.textview.JiujiMediumBoldTextView;

public final class ProfileCardBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final JiujiMediumBoldTextView titleView;

    public final TextView subtitleView;

    public final TextView valueView;

    public ProfileCardBinding(
            ConstraintLayout root,
            JiujiMediumBoldTextView titleView,
            TextView subtitleView,
            TextView valueView) {
        this.root = root;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.valueView = valueView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static ProfileCardBinding inflate(LayoutInflater inflater,
                                             ViewGroup parent,
                                             boolean attachToParent) {
        // Inflating with attachToParent false and then calling addView keeps the returned view the
        // layout root, which bind needs. A null parent works only when attachToParent is false.
        View root = inflater.inflate(LayoutIds.profile_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ProfileCardBinding bind(View rootView) {
        int id;
        missingId:
        {
            // The title is found under the label_text ID, which TitleRowBinding also uses for its
            // label view.
            id = ViewIds.label_text;
            JiujiMediumBoldTextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView != null) {
                id = ViewIds.profile_subtitle_text;
                TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
                if (subtitleView != null) {
                    id = ViewIds.value_text;
                    TextView valueView = ViewBindings.findChildViewById(rootView, id);
                    if (valueView != null) {
                        // The root cast runs only after all three children exist, so a root that
                        // is not a ConstraintLayout surfaces as ClassCastException rather than as
                        // the missing-view error.
                        return new ProfileCardBinding((ConstraintLayout) rootView, titleView, subtitleView,
                                valueView);
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
