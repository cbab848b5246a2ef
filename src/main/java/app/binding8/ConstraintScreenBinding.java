/*
 * Holds typed references to the views of one screen layout rooted in a ConstraintLayout, including
 * two nested bindings for the included search-bar and banner blocks. The inflate overloads create
 * the view tree from the layout resource and hand it to bind. bind looks up each child by id in a
 * fixed order and stops at the first one it cannot find. Callers then read the public final
 * fields, and getRoot returns the view to set as content or add to a container. Nothing is cached,
 * so each inflate or bind call produces a new binding over the view it is given.
 */
package app.binding8;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import hd.ContactsViewIds;
import hd.LabelLayoutRes;

public final class ConstraintScreenBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Barrier barrier;

    @NonNull
    public final ConstraintLayout content;

    /**
     * This is the binding for the included search block, built by ConstraintThreeTextBinding.bind
     * on the view found under the include id, not a view itself.
     */
    @NonNull
    public final ConstraintThreeTextBinding searchBar;

    @NonNull
    public final ImageView icon1;

    @NonNull
    public final ImageView icon2;

    @NonNull
    public final ImageView icon3;

    @NonNull
    public final ImageView icon4;

    /**
     * This is the binding for the included banner block, so its image is reached as
     * banner.imageView.
     */
    @NonNull
    public final ConstraintImageBinding banner;

    @NonNull
    public final LinearLayoutCompat tabs;

    @NonNull
    public final LinearLayoutCompat filters;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final SmartRefreshLayout refresh;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView hint;

    /**
     * The constructor stores the views as given without checking them; bind is the path that
     * ensures each one was found.
     */
    public ConstraintScreenBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
                                   @NonNull ConstraintLayout content,
                                   @NonNull ConstraintThreeTextBinding searchBar,
                                   @NonNull ImageView icon1, @NonNull ImageView icon2,
                                   @NonNull ImageView icon3, @NonNull ImageView icon4,
                                   @NonNull ConstraintImageBinding banner,
                                   @NonNull LinearLayoutCompat tabs,
                                   @NonNull LinearLayoutCompat filters,
                                   @NonNull RecyclerView list,
                                   @NonNull SmartRefreshLayout refresh,
                                   @NonNull TextView title, @NonNull TextView subtitle,
                                   @NonNull TextView hint) {
        this.rootView = rootView;
        this.barrier = barrier;
        this.content = content;
        this.searchBar = searchBar;
        this.icon1 = icon1;
        this.icon2 = icon2;
        this.icon3 = icon3;
        this.icon4 = icon4;
        this.banner = banner;
        this.tabs = tabs;
        this.filters = filters;
        this.list = list;
        this.refresh = refresh;
        this.title = title;
        this.subtitle = subtitle;
        this.hint = hint;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * This overload inflates with no parent and without attaching, so the root's layout attributes
     * are not turned into layout params until the caller adds it to a container.
     */
    @NonNull
    public static ConstraintScreenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ConstraintScreenBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passes false even when attaching, because inflate with attach set returns the parent
        // instead of the new root. The parent is still supplied so that layout params for the root
        // are generated for that container.
        View root = inflater.inflate(LabelLayoutRes.constraint_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind can still throw if the layout lacks a required id, after the root has already been
        // added to parent.
        return bind(root);
    }

    /**
     * Each lookup sets id first, so when a find returns null the break leaves id naming exactly
     * that view, and lookup order decides which view is reported when several are absent. For
     * example, with icon1 through icon3 present but icon4 absent, the block breaks after the icon4
     * lookup and the exception names the icon4 resource.
     */
    @NonNull
    public static ConstraintScreenBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = ContactsViewIds.barrier;
            Barrier barrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
            if (barrier == null) {
                break missingId;
            }

            id = ContactsViewIds.content_layout;
            ConstraintLayout content = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = ContactsViewIds.include_search_bar;
            // Included layouts are found as plain Views and then wrapped in their own binding.
            // That binding does its own lookups inside the included view and can throw its own
            // missing-view exception.
            View searchBar = ViewBindings.findChildViewById(rootView, id);
            if (searchBar == null) {
                break missingId;
            }
            ConstraintThreeTextBinding binding_searchBar = ConstraintThreeTextBinding.bind(searchBar);

            id = ContactsViewIds.icon1;
            ImageView icon1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (icon1 == null) {
                break missingId;
            }

            id = ContactsViewIds.icon2;
            ImageView icon2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (icon2 == null) {
                break missingId;
            }

            id = ContactsViewIds.icon3;
            ImageView icon3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (icon3 == null) {
                break missingId;
            }

            id = ContactsViewIds.icon4;
            ImageView icon4 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (icon4 == null) {
                break missingId;
            }

            id = ContactsViewIds.include_banner;
            View banner = ViewBindings.findChildViewById(rootView, id);
            if (banner == null) {
                break missingId;
            }
            ConstraintImageBinding binding_banner = ConstraintImageBinding.bind(banner);

            id = ContactsViewIds.tabs_layout;
            LinearLayoutCompat tabs = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
            if (tabs == null) {
                break missingId;
            }

            id = ContactsViewIds.filters_layout;
            LinearLayoutCompat filters = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
            if (filters == null) {
                break missingId;
            }

            id = ContactsViewIds.recycler_view;
            RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            id = ContactsViewIds.refresh_layout;
            SmartRefreshLayout refresh = (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, id);
            if (refresh == null) {
                break missingId;
            }

            id = ContactsViewIds.title_text;
            TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = ContactsViewIds.subtitle_text;
            TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            id = ContactsViewIds.second_text;
            TextView hint = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (hint == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only after every lookup succeeds; a root of
            // another type throws ClassCastException here.
            return new ConstraintScreenBinding((ConstraintLayout) rootView, barrier, content,
                    binding_searchBar, icon1, icon2, icon3, icon4, binding_banner, tabs, filters,
                    list, refresh, title, subtitle, hint);
        }
        // getResourceName turns the integer id into its package:type/entry name for the message.
        // It throws Resources.NotFoundException if the id has no name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
