/*
 * Wraps a single inflated view with no child lookups. bind rejects null, and inflate inflates
 * ResourceConstants.resourceId, optionally attaches it, and then binds it.
 */
package ui.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.res.ResourceConstants;

public final class ViewHolderBinding implements androidx.viewbinding.ViewBinding {

    public final View root;

    /**
     * Always the same object as root, because bind passes rootView for both.
     */
    public final View rootView;


    public ViewHolderBinding(View root, View rootView) {
        this.root = root;
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static ViewHolderBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ViewHolderBinding(rootView, rootView);
    }

    /**
     * The inflater gets false so root only supplies layout parameters; when attachToRoot is true
     * the view is added by hand, so root must then be non-null.
     */
    public static ViewHolderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        View view = inflater.inflate(ResourceConstants.resourceId, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }
}
