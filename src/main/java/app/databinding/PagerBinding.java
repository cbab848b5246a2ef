/*
 * Binds a layout that pairs an icon with a ViewPager2 under a LinearLayout root. bind looks up the
 * icon first and the pager second, then returns an immutable holder. inflate creates the layout
 * and always passes it through bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import cf.LayoutIds;
import cf.ViewIds;

public final class PagerBinding implements ViewBinding {
    @NonNull
    public final ImageView icon;
    @NonNull
    public final ViewPager2 pager;
    @NonNull
    public final LinearLayout root;
    public PagerBinding(@NonNull LinearLayout root, @NonNull ImageView icon, @NonNull ViewPager2 pager) {
        this.root = root;
        this.icon = icon;
        this.pager = pager;
    }

    @NonNull
    public static PagerBinding bind(@NonNull View view) {
        // If the icon is missing, the exception names ViewIds.pagerIcon and the pager is never
        // looked up; if only the pager is missing, it names ViewIds.viewPager.
        int id = ViewIds.pagerIcon;
        ImageView icon = (ImageView) ViewBindings.findChildViewById(view, id);
        if (icon != null) {
            id = ViewIds.viewPager;
            ViewPager2 pager = (ViewPager2) ViewBindings.findChildViewById(view, id);
            if (pager != null) {
                // The cast assumes the layout root is a LinearLayout.
                return new PagerBinding((LinearLayout) view, icon, pager);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static PagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so bind gets the layout root. Attaching happens afterwards and needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(LayoutIds.layout_pager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // parent is passed to the inflater even when not attaching, so the root's layout params
        // are built from it.
        return bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.root;
    }
}
