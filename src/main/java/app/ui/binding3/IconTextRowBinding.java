/*
 * Inflates or binds a ConstraintLayout row whose tracked children are an ImageView and a TextView.
 * inflate(inflater) delegates with a null parent and no attach. The longer overload inflates the
 * row layout and optionally adds it to the parent. Both hand the new root to bindView, which
 * resolves the two children in order and fails with the first missing id.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.IncludeLayoutIds;
import app.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class IconTextRowBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView textView;

    public IconTextRowBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView imageView, @NonNull TextView textView) {
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static IconTextRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IconTextRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false so inflate returns the row itself, while the parent is still
        // used to build the row's layout params.
        View view = inflater.inflate(IncludeLayoutIds.icon_text_row, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(view);
        }
        return bindView(view);
    }

    @NonNull
    public static IconTextRowBinding bindView(@NonNull View rootView) {
        int id = ViewIds.iconImage;
        ImageView imageView = ViewBindings.findChildViewById(rootView, id);
        if (imageView != null) {
            id = ViewIds.iconText;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView != null) {
                return new IconTextRowBinding((ConstraintLayout) rootView, imageView, textView);
            }
        }
        // The message names the image id when the image is missing, and the text id when only the
        // text is missing.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
