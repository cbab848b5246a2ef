/*
 * View binding for a layout with a FrameLayout root around one RoundButton. inflate creates the
 * tree, adds it to the parent only when asked, and hands it to bind. bind requires the button id
 * to be present.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ch999.soldalin.base.vew.widget.RoundButton;

public final class FrameButtonBinding implements androidx.viewbinding.ViewBinding {

    @androidx.annotation.NonNull
    public final FrameLayout rootView;
    @androidx.annotation.NonNull
    public final RoundButton button;

    public FrameButtonBinding(@androidx.annotation.NonNull FrameLayout rootView,
            @androidx.annotation.NonNull RoundButton button) {
        this.rootView = rootView;
        this.button = button;
    }

    @androidx.annotation.NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static FrameButtonBinding inflate(
        @androidx.annotation.NonNull LayoutInflater inflater,
        @androidx.annotation.Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // Inflates unattached so the inflated root, not the parent, is what bind receives.
        View root = inflater.inflate(res.LayoutIds.frameButtonLayout, parent, false);
        // attachToParent true requires a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static FrameButtonBinding bind(@androidx.annotation.NonNull View rootView) {

        // A missing button ends bind with a NullPointerException naming the id. A view of the
        // wrong type gives ClassCastException instead.
        int ibutton = res.ViewIds.roundButton;
        RoundButton button = (RoundButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, ibutton);
        if (button == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(ibutton)));
        }

        // The root must be a FrameLayout.
        return new FrameButtonBinding((FrameLayout) rootView, button);
    }
}
