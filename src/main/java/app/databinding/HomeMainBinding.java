/*
 * Binds the home_main layout: a ConstraintLayout root holding a content layout, an icon, a banner
 * image, a nested scroll view and five text views for a title, a subtitle and three values. Either
 * inflate overload builds the tree and passes it to bind. bind resolves the nine children by ID
 * one after another and returns a binding holding them all, or throws a NullPointerException
 * naming the first ID that could not be found.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import ids.LayoutIds;
import ids.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomeMainBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final ImageView bannerView;

    public final ConstraintLayout contentLayout;

    public final AppCompatImageView iconView;

    public final TextView firstValueView;

    public final TextView secondValueView;

    public final TextView subtitleView;

    public final NestedScrollView scrollView;

    public final TextView thirdValueView;

    public final TextView titleView;

    /**
     * Only stores references; bind is the path that checks each view exists, so calling this
     * directly with nulls yields a binding whose fields are null.
     */
    public HomeMainBinding(
            ConstraintLayout root,
            ConstraintLayout contentLayout,
            AppCompatImageView iconView,
            ImageView bannerView,
            NestedScrollView scrollView,
            TextView titleView,
            TextView subtitleView,
            TextView firstValueView,
            TextView secondValueView,
            TextView thirdValueView) {
        this.root = root;
        this.contentLayout = contentLayout;
        this.iconView = iconView;
        this.bannerView = bannerView;
        this.scrollView = scrollView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.firstValueView = firstValueView;
        this.secondValueView = secondValueView;
        this.thirdValueView = thirdValueView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Convenience form with no parent: the root is inflated detached, so its layout attributes get
     * no parent layout params and the caller must add getRoot() to a container itself.
     */
    public static HomeMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static HomeMainBinding inflate(LayoutInflater inflater,
                                          ViewGroup parent,
                                          boolean attachToParent) {
        // attachToParent is never passed to the inflater; parent is given only so the root gets
        // layout params from it, and attaching is done by addView below so the returned view stays
        // the layout root.
        View root = inflater.inflate(LayoutIds.home_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static HomeMainBinding bind(View rootView) {
        int id;
        // The checks nest in the same order as the lookups: content layout, icon, banner, scroll
        // view, title, subtitle, then the three values. The first null ends the chain with id
        // still set to that view's ID.
        missingId:
        {
            id = ViewIds.home_content_layout;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout != null) {
                id = ViewIds.home_icon;
                AppCompatImageView iconView = ViewBindings.findChildViewById(rootView, id);
                if (iconView != null) {
                    id = ViewIds.home_banner;
                    ImageView bannerView = ViewBindings.findChildViewById(rootView, id);
                    if (bannerView != null) {
                        id = ViewIds.home_scroll_view;
                        NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
                        if (scrollView != null) {
                            id = ViewIds.home_title_text;
                            TextView titleView = ViewBindings.findChildViewById(rootView, id);
                            if (titleView != null) {
                                id = ViewIds.home_subtitle_text;
                                TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
                                if (subtitleView != null) {
                                    id = ViewIds.home_first_value_text;
                                    TextView firstValueView = ViewBindings.findChildViewById(rootView, id);
                                    if (firstValueView != null) {
                                        id = ViewIds.home_second_value_text;
                                        TextView secondValueView = ViewBindings.findChildViewById(rootView, id);
                                        if (secondValueView != null) {
                                            id = ViewIds.home_third_value_text;
                                            TextView thirdValueView = ViewBindings.findChildViewById(rootView, id);
                                            if (thirdValueView != null) {
                                                // Example: if only home_second_value_text is absent,
                                                // the six earlier lookups succeed, id is left at
                                                // that ID, and the method throws with its resource
                                                // name instead of returning.
                                                return new HomeMainBinding(
                                                        (ConstraintLayout) rootView,
                                                        contentLayout,
                                                        iconView,
                                                        bannerView,
                                                        scrollView,
                                                        titleView,
                                                        subtitleView,
                                                        firstValueView,
                                                        secondValueView,
                                                        thirdValueView);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric ID into its package:type/name form for the message;
        // this line is reached only when some lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
