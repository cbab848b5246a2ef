/*
 * Binds a row rooted in a LinearLayout holding a RelativeLayout content area and a label TextView.
 * bind resolves the two children in order and returns them with the root, or throws a
 * NullPointerException naming the first missing id.
 */
package app.layout;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.ViewIds;

public final class RelativeRowBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull public final RelativeLayout contentLayout;

    @NonNull public final TextView labelText;

    /**
     * The two children have different types, so a swapped argument here would not compile.
     */
    public RelativeRowBinding(@NonNull LinearLayout rootView,
            @NonNull RelativeLayout contentLayout, @NonNull TextView labelText) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.labelText = labelText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RelativeRowBinding bind(@NonNull View rootView) {
        int id;
        // contentLayout is checked first, so when both children are missing the message names
        // ViewIds.contentLayout.
        missingId: {
            id = ViewIds.contentLayout;
            RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            // The label is looked up under ViewIds.relativeLabelText, not the labelText id that
            // ProfileHeaderBinding uses.
            id = ViewIds.relativeLabelText;
            TextView labelText = ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }

            return new RelativeRowBinding((LinearLayout) rootView, contentLayout, labelText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
