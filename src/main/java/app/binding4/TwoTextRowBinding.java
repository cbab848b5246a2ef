/*
 * View binding for a row with two text views in a ConstraintLayout. inflate builds the layout, and
 * bind finds text_label and then text_content, returning them as titleText and subtitleText. A
 * missing view raises a NullPointerException that names its resource.
 */
package app.binding4;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import generated.LayoutIds;
import generated.ViewIds;

public final class TwoTextRowBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final android.widget.TextView titleText;
    public final android.widget.TextView subtitleText;

    public TwoTextRowBinding(ConstraintLayout rootLayout,
                             android.widget.TextView titleText,
                             android.widget.TextView subtitleText) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    public static TwoTextRowBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so parent supplies layout params, then adds the view only
        // when attachToParent is true. parent must be non-null in that case.
        android.view.View root = inflater.inflate(LayoutIds.two_text_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TwoTextRowBinding bind(android.view.View rootView) {
        int id;

        // id is set before each lookup, so a break out of this block leaves it holding the id of
        // the missing view.
        missingView:
        {
            id = ViewIds.text_label;
            android.widget.TextView titleText = (android.widget.TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingView;
            }

            id = ViewIds.text_content;
            android.widget.TextView subtitleText = (android.widget.TextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingView;
            }

            return new TwoTextRowBinding(
                    (ConstraintLayout) rootView,
                    titleText,
                    subtitleText
            );
        }
        // Reached only through a break; the resource name of the id that failed goes into the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
