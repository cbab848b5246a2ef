/*
 * Binds a layout by its root alone: no children are looked up, and bind only rejects a null view
 * before wrapping it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import res.ResourceLayouts;

public final class PlainViewBinding implements ViewBinding {
    public final View root;

    public PlainViewBinding(View root) {
        this.root = root;
    }

    public static PlainViewBinding inflateWithParent(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        View root = inflater.inflate(ResourceLayouts.plainView, parent, false);
        if (attach) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * A null root is reported with the fixed message rootView instead of a resource name, and any
     * View type is accepted as the root.
     */
    public static PlainViewBinding bind(View view) {
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        return new PlainViewBinding(view);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
