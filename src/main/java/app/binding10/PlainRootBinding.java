/*
 * Binds a layout with no looked-up children and exposes its root view twice, as root and rootCopy.
 * inflate loads LayoutIds.plainRoot, and bind only checks for null.
 */
package app.binding10;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import app.res.LayoutIds;

public final class PlainRootBinding implements ViewBinding {
    public final View root;

    public final View rootCopy;

    public PlainRootBinding(View root, View rootCopy) {
        this.root = root;
        this.rootCopy = rootCopy;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static PlainRootBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                           boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.plainRoot, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Both fields receive the same object, so root and rootCopy are always identical. No cast is
     * done, so any View is accepted.
     */
    public static PlainRootBinding bind(View rootCopy) {
        if (rootCopy == null) {
            throw new NullPointerException("rootView");
        }
        return new PlainRootBinding(rootCopy, rootCopy);
    }
}
