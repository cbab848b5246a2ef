/*
 * Binds a linear row containing one label text view. It has no inflate method; BannerBinding and
 * FrameWithInfoBinding bind it from views they find inside their own layouts.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import res.ResourceIds;

public final class TextRowBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView labelView;

    public TextRowBinding(LinearLayout root, TextView labelView) {
        this.root = root;
        this.labelView = labelView;
    }

    public static TextRowBinding bind(View rootView) {
        int labelId = ResourceIds.label;
        TextView labelView = (TextView) ViewBindings.findChildViewById(rootView, labelId);
        if (labelView != null) {
            // The root is cast to LinearLayout, so an include whose top element is another type
            // throws ClassCastException.
            return new TextRowBinding((LinearLayout) rootView, labelView);
        }

        String missingId = rootView.getResources().getResourceName(labelId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
