/*
 * Binds a pager screen: a FrameLayout root holding a LinearLayout, a ProgressBar, a title
 * TextView, a divider View and a ViewPager2, all required. inflate creates the tree from
 * Layouts.pager_layout and passes it to bind, which looks each child up by id and returns a
 * binding only when all five are found, otherwise throwing with the name of the first missing id.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import qf.Layouts;
import qf.ViewIds;

public final class PagerLayoutBinding implements ViewBinding {
    public final FrameLayout root;
    public final LinearLayout contentLayout;
    public final ProgressBar progressBar;
    public final TextView titleView;
    public final View divider;
    public final ViewPager2 pager;

    public PagerLayoutBinding(FrameLayout root, LinearLayout contentLayout, ProgressBar progressBar, TextView titleView, View divider, ViewPager2 pager) {
        this.root = root;
        this.contentLayout = contentLayout;
        this.progressBar = progressBar;
        this.titleView = titleView;
        this.divider = divider;
        this.pager = pager;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    /**
     * Order is content_layout, progress_bar, title_view, divider, pager, and id always holds the
     * current lookup. For example, if only pager is missing, the first four succeed and the
     * exception names pager.
     */
    public static PagerLayoutBinding bind(View view) {
        int id;
        id = ViewIds.content_layout;
        LinearLayout contentLayout = ViewBindings.findChildViewById(view, id);
        if (contentLayout != null) {
            id = ViewIds.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(view, id);
            if (progressBar != null) {
                id = ViewIds.title_view;
                TextView titleView = ViewBindings.findChildViewById(view, id);
                if (titleView != null) {
                    id = ViewIds.divider;
                    // Typed as a plain View, so any view class carrying the divider id satisfies
                    // this lookup.
                    View divider = ViewBindings.findChildViewById(view, id);
                    if (divider != null) {
                        id = ViewIds.pager;
                        ViewPager2 pager = ViewBindings.findChildViewById(view, id);
                        if (pager != null) {
                            // Requires the root to be a FrameLayout; a different root type throws
                            // ClassCastException here.
                            return new PagerLayoutBinding((FrameLayout) view, contentLayout, progressBar, titleView, divider, pager);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static PagerLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The root is attached only when attachToParent is true, and parent must then be non-null.
        final View root = inflater.inflate(Layouts.pager_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
