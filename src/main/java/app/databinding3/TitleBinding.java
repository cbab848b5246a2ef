/*
 * Binds a small title layout: a FrameLayout root and one required JiujiMediumBoldTextView; inflate
 * builds it from Layouts.title, then bind returns the binding or throws if the child is absent.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ch999.lib.view.textview.JiujiMediumBoldTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import qf.Layouts;
import qf.ViewIds;

public final class TitleBinding implements ViewBinding {
    public final FrameLayout root;
    public final JiujiMediumBoldTextView titleView;

    public TitleBinding(FrameLayout root, JiujiMediumBoldTextView titleView) {
        this.root = root;
        this.titleView = titleView;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static TitleBinding bind(View view) {
        int id;
        // titleView is taken from the view with id price_text, not an id named after the field.
        id = ViewIds.price_text;
        JiujiMediumBoldTextView titleView = ViewBindings.findChildViewById(view, id);
        if (titleView != null) {
            // The root must be a FrameLayout, or this cast throws ClassCastException.
            return new TitleBinding((FrameLayout) view, titleView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static TitleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent must be non-null when attachToParent is true.
        final View root = inflater.inflate(Layouts.title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
