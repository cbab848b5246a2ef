/*
 * Binds a FrameLayout-rooted layout from LabelLayoutRes.M that holds a RecyclerView and a
 * TabLayout. inflate inflates the layout and hands the root to bind, which requires both views and
 * throws naming the first one absent.
 */
package app.binding8;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

import resources.ContactsViewIds;
import resources.LabelLayoutRes;

public final class TabListBinding implements ViewBinding {
    public final FrameLayout rootView;

    public final RecyclerView recyclerView;

    public final TabLayout tabLayout;

    public TabListBinding(FrameLayout rootView, RecyclerView recyclerView, TabLayout tabLayout) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.tabLayout = tabLayout;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Root is added after inflation, so the return value is the new root; attachToParent true
     * needs a non-null parent.
     */
    public static TabListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LabelLayoutRes.M, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The RecyclerView is looked up first, so if both are missing the error names
     * ContactsViewIds.T0; id tracks the current lookup for that message. The root must be a
     * FrameLayout, or the cast throws ClassCastException.
     */
    public static TabListBinding bind(View rootView) {
        int id;
        id = ContactsViewIds.T0;
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
        if (recyclerView != null) {
            id = ContactsViewIds.c1;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout != null) {
                return new TabListBinding((FrameLayout)rootView, recyclerView, tabLayout);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
