/*
 * Binds the icon-and-title layout whose root is a ConstraintLayout. inflate creates the layout and
 * hands its root to bind, which looks up the left icon, right icon, title text and divider in that
 * order and wraps them with the root in an immutable holder. A missing view stops binding with an
 * exception naming that view's ID, so callers get either a complete binding or none.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cf.LayoutIds;
import cf.ViewIds;

import com.ch999.lib.view.textview.JiujiMediumBoldTextView;

public final class IconTextBinding3 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ImageView leftIcon;
    @NonNull
    public final View divider;
    @NonNull
    public final ImageView rightIcon;
    @NonNull
    public final JiujiMediumBoldTextView titleView;
    /**
     * Stores the views as given; only bind checks that each one was actually found.
     */
    public IconTextBinding3(@NonNull ConstraintLayout rootView, @NonNull ImageView leftIcon, @NonNull ImageView rightIcon, @NonNull JiujiMediumBoldTextView titleView, @NonNull View divider) {
        this.rootView = rootView;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.titleView = titleView;
        this.divider = divider;
    }

    @NonNull
    public static IconTextBinding3 bind(@NonNull View view) {
        // id always holds the ID of the most recent lookup, so if, say, the right icon is missing,
        // the exception below names ViewIds.rightIcon rather than the first ID tried.
        int id = ViewIds.leftIcon;
        ImageView leftIcon = (ImageView) ViewBindings.findChildViewById(view, id);
        if (leftIcon != null) {
            id = ViewIds.rightIcon;
            ImageView rightIcon = (ImageView) ViewBindings.findChildViewById(view, id);
            if (rightIcon != null) {
                id = ViewIds.titleText;
                JiujiMediumBoldTextView titleView = (JiujiMediumBoldTextView) ViewBindings.findChildViewById(view, id);
                if (titleView != null) {
                    id = ViewIds.dividerLine;
                    View divider = ViewBindings.findChildViewById(view, id);
                    if (divider != null) {
                        // The cast assumes the bound view is the layout's ConstraintLayout root;
                        // any other root type throws ClassCastException.
                        return new IconTextBinding3((ConstraintLayout) view, leftIcon, rightIcon, titleView, divider);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static IconTextBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so bind receives the layout root. A true attachToParent with a null parent
        // throws.
        View root = inflater.inflate(LayoutIds.layout_icon_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // If bind throws here, a root already added to parent above stays attached.
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
