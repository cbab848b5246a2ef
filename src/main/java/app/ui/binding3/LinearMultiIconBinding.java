/*
 * Inflates and binds a LinearLayout row holding three ImageViews, an inner LinearLayout and a
 * TextView. inflate creates the row layout, attaches it to the parent only on request and passes
 * it to bindView. bindView looks the children up one after another in the order leading icon,
 * middle icon, trailing icon, inner layout, text. Each lookup is nested inside the previous
 * success, so the binding is built only when all five exist.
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

public final class LinearMultiIconBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final ImageView firstImage;

    @NonNull
    public final ImageView secondImage;

    @NonNull
    public final ImageView thirdImage;

    @NonNull
    public final LinearLayout innerLayout;

    @NonNull
    public final TextView textView;

    public LinearMultiIconBinding(@NonNull LinearLayout rootLayout, @NonNull ImageView firstImage,
                                @NonNull ImageView secondImage, @NonNull ImageView thirdImage,
                                 @NonNull LinearLayout innerLayout, @NonNull TextView textView) {
        this.rootLayout = rootLayout;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
        this.innerLayout = innerLayout;
        this.textView = textView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static LinearMultiIconBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the row root, which bindView then casts to
        // LinearLayout.
        View view = inflater.inflate(IncludeLayoutIds.linear_multi_icon, parent, false);
        if (attachToParent) {
            // The caller must pass a non-null parent when attachToParent is true.
            parent.addView(view);
        }
        return bindView(view);
    }

    @NonNull
    public static LinearMultiIconBinding bindView(@NonNull View rootView) {
        // Each step overwrites id before its lookup. For example, if the leading and middle icons
        // are found but the trailing icon is not, id equals trailingIcon and the inner layout and
        // text are never searched.
        int id = ViewIds.leadingIcon;
        ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
        if (firstImage != null) {
            id = ViewIds.middleIcon;
            ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
            if (secondImage != null) {
                id = ViewIds.trailingIcon;
                ImageView thirdImage = ViewBindings.findChildViewById(rootView, id);
                if (thirdImage != null) {
                    id = ViewIds.innerLinearLayout;
                    LinearLayout innerLayout = ViewBindings.findChildViewById(rootView, id);
                    if (innerLayout != null) {
                        id = ViewIds.iconRowText;
                        TextView textView = ViewBindings.findChildViewById(rootView, id);
                        if (textView != null) {
                            return new LinearMultiIconBinding((LinearLayout) rootView,
                                    firstImage, secondImage, thirdImage, innerLayout, textView);
                        }
                    }
                }
            }
        }
        // Uses the id left from the failed step to build the message through getResourceName.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
