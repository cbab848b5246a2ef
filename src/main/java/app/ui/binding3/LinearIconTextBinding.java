/*
 * Inflates and binds a LinearLayout row with a leading ImageView and a TextView. inflate builds
 * the row layout, adds it to the parent only when attachToParent is true, and hands it to
 * bindView. bindView finds the leadingIcon view and then the iconRowText view; these two ids also
 * appear in the two- and three-icon row bindings.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.IncludeLayoutIds;
import app.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class LinearIconTextBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView textView;

    public LinearIconTextBinding(@NonNull LinearLayout rootLayout, @NonNull ImageView imageView, @NonNull TextView textView) {
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static LinearIconTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so inflate returns the row itself. A null parent is allowed only
        // while attachToParent is false.
        View view = inflater.inflate(IncludeLayoutIds.linear_icon_text, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bindView(view);
    }

    @NonNull
    public static LinearIconTextBinding bindView(@NonNull View rootView) {
        int id = ViewIds.leadingIcon;
        ImageView imageView = ViewBindings.findChildViewById(rootView, id);
        if (imageView != null) {
            id = ViewIds.iconRowText;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView != null) {
                return new LinearIconTextBinding((LinearLayout) rootView, imageView, textView);
            }
        }
        // id is the id whose lookup failed, so the exception names the missing icon or text view.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
