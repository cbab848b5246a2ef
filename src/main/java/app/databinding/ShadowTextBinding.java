/*
 * View binding for a layout whose root is a ShadowLayout containing a LinearLayout and a TextView.
 * Only bind is offered, so the caller inflates or obtains the view tree. bind resolves both
 * children by id and wraps them with the root.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dd.ShadowLayout;

public final class ShadowTextBinding implements androidx.viewbinding.ViewBinding {

    @androidx.annotation.NonNull
    public final ShadowLayout rootView;
    @androidx.annotation.NonNull
    public final LinearLayout layout;
    @androidx.annotation.NonNull
    public final TextView textView;

    /**
     * Assigns the three views unchecked. bind is the path that verifies them.
     */
    public ShadowTextBinding(@androidx.annotation.NonNull ShadowLayout rootView,
            @androidx.annotation.NonNull LinearLayout layout, @androidx.annotation.NonNull TextView textView) {
        this.rootView = rootView;
        this.layout = layout;
        this.textView = textView;
    }

    @androidx.annotation.NonNull
    @Override
    public ShadowLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static ShadowTextBinding bind(@androidx.annotation.NonNull View rootView) {

        // The content layout is looked up before the text. Either one being absent throws a
        // NullPointerException carrying that id's resource name.
        int ilayout = res.ViewIds.shadowContentLayout;
        LinearLayout layout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, ilayout);
        if (layout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(ilayout)));
        }

        int itextView = res.ViewIds.titleText;
        TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, itextView);
        if (textView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(itextView)));
        }

        // The passed root must be a ShadowLayout, or this cast throws ClassCastException.
        return new ShadowTextBinding((ShadowLayout) rootView, layout, textView);
    }
}
