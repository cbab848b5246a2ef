/*
 * Binds the title_row layout: a ConstraintLayout root with a divider view, a label text and a bold
 * title text. inflate builds the tree and passes it to bind. bind finds the divider, label and
 * title by ID in that order and returns the binding, or throws a NullPointerException naming the
 * first ID it could not find.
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

public final class TitleRowBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final View divider;

    public final TextView labelView;

    public final JiujiMediumBoldTextView titleView;

    public TitleRowBinding(
            ConstraintLayout root,
            View divider,
            TextView labelView,
            JiujiMediumBoldTextView titleView) {
        this.root = root;
        this.divider = divider;
        this.labelView = labelView;
        this.titleView = titleView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static TitleRowBinding inflate(LayoutInflater inflater,
                                          ViewGroup parent,
                                          boolean attachToParent) {
        // The parent is passed only for layout params; attaching happens afterwards through
        // addView so that bind receives the layout root and not the parent.
        View root = inflater.inflate(LayoutIds.title_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TitleRowBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = ViewIds.title_row_divider;
            // The divider is held as a plain View, so a view of any type under this ID satisfies
            // the lookup.
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider != null) {
                // label_text is shared with ProfileCardBinding, where the same ID resolves to its
                // title view.
                id = ViewIds.label_text;
                TextView labelView = ViewBindings.findChildViewById(rootView, id);
                if (labelView != null) {
                    id = ViewIds.title_row_title_text;
                    JiujiMediumBoldTextView titleView = ViewBindings.findChildViewById(rootView, id);
                    if (titleView != null) {
                        return new TitleRowBinding(
                                (ConstraintLayout) rootView,
                                divider,
                                labelView,
                                titleView);
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
