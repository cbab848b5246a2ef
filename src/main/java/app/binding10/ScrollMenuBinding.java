/*
 * Binds a layout whose root view is itself a LibraryScrollMenuView and exposes it both as root and
 * as menu. There are no child lookups.
 */
package app.binding10;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.soldalin.library.home.view.widget.LibraryScrollMenuView;

import app.res.LayoutIds;

public final class ScrollMenuBinding implements ViewBinding {
    public final LibraryScrollMenuView root;

    public final LibraryScrollMenuView menu;

    public ScrollMenuBinding(LibraryScrollMenuView root, LibraryScrollMenuView menu) {
        this.root = root;
        this.menu = menu;
    }

    @Override
    public LibraryScrollMenuView getRoot() {
        return root;
    }

    public static ScrollMenuBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                            boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.scrollMenu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The null check gives a NullPointerException with the message rootView. The cast then
     * requires the root itself, not a child, to be a LibraryScrollMenuView, and the same object is
     * stored in both fields.
     */
    public static ScrollMenuBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        LibraryScrollMenuView menu = (LibraryScrollMenuView) rootView;
        return new ScrollMenuBinding(menu, menu);
    }
}
