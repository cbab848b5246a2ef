/*
 * Inflates and binds a LinearLayout row with a leading ImageView, a trailing ImageView and a
 * TextView. inflate builds the row, optionally adds it to the parent and calls bindView. bindView
 * resolves the leading icon, the trailing icon and the text in that order, storing the trailing
 * icon as secondImage. The lookup stops at the first missing view with a NullPointerException
 * naming it.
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

public final class LinearTwoIconTextBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final ImageView firstImage;

    @NonNull
    public final ImageView secondImage;

    @NonNull
    public final TextView textView;

    public LinearTwoIconTextBinding(@NonNull LinearLayout rootLayout, @NonNull ImageView firstImage,
                                @NonNull ImageView secondImage, @NonNull TextView textView) {
        this.rootLayout = rootLayout;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.textView = textView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static LinearTwoIconTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only contributes layout params here; attachToRoot false keeps the row as the
        // returned view.
        View view = inflater.inflate(IncludeLayoutIds.linear_two_icon_text, parent, false);
        if (attachToParent) {
            // Adding happens only when attachToParent is true, which then requires a non-null
            // parent.
            parent.addView(view);
        }
        return bindView(view);
    }

    @NonNull
    public static LinearTwoIconTextBinding bindView(@NonNull View rootView) {
        int id = ViewIds.leadingIcon;
        ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
        if (firstImage != null) {
            id = ViewIds.trailingIcon;
            ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
            if (secondImage != null) {
                id = ViewIds.iconRowText;
                TextView textView = ViewBindings.findChildViewById(rootView, id);
                if (textView != null) {
                    // Reached only after all three lookups return non-null. The root itself must
                    // be a LinearLayout for this cast.
                    return new LinearTwoIconTextBinding((LinearLayout) rootView,
                            firstImage, secondImage, textView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
