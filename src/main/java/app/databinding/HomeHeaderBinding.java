/*
 * Binds the home header layout, a constraint root with seventeen child views: three frame
 * containers, an avatar image, six icons, a footer row, a grid list, a tab layout and four text
 * views. There is no inflate method, so a caller must already hold the inflated root and pass it
 * to bind. bind looks up each id in a fixed order inside a labeled block. It builds the binding
 * only when every lookup succeeds; the first failure breaks out and throws a NullPointerException
 * naming that id.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.tablayout.CommonTabLayout;
import com.gcssloop.widget.RCImageView;

import res.ViewIds;

/**
 * Instances only hold references; getRoot returns the same ConstraintLayout that bind received.
 */
public final class HomeHeaderBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout cartContainer;

    @NonNull
    public final FrameLayout bannerContainer;

    @NonNull
    public final FrameLayout couponContainer;

    @NonNull
    public final RCImageView avatarView;

    /**
     * The six icon fields match ids iconView1 through iconView6 one to one and are checked in that
     * numeric order.
     */
    @NonNull
    public final ImageView iconView1;

    @NonNull
    public final ImageView iconView2;

    @NonNull
    public final ImageView iconView3;

    @NonNull
    public final ImageView iconView4;

    @NonNull
    public final ImageView iconView5;

    @NonNull
    public final ImageView iconView6;

    @NonNull
    public final LinearLayout footerContainer;

    @NonNull
    public final RecyclerView gridList;

    /**
     * Typed as CommonTabLayout rather than the TabLayout used by the header tab binding; its id is
     * commonTabLayout.
     */
    @NonNull
    public final CommonTabLayout tabLayout;

    /**
     * titleView and subtitleView come from the headerTitle and headerSubtitle ids.
     */
    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final TextView priceView;

    @NonNull
    public final TextView countView;

    /**
     * Arguments follow the same order as the lookups in bind. Swapping two arguments of the same
     * type, such as two icons or two text views, still compiles but binds the wrong views.
     */
    public HomeHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout cartContainer,
            @NonNull FrameLayout bannerContainer, @NonNull FrameLayout couponContainer,
            @NonNull RCImageView avatarView, @NonNull ImageView iconView1,
            @NonNull ImageView iconView2, @NonNull ImageView iconView3,
            @NonNull ImageView iconView4, @NonNull ImageView iconView5,
            @NonNull ImageView iconView6, @NonNull LinearLayout footerContainer,
            @NonNull RecyclerView gridList, @NonNull CommonTabLayout tabLayout,
            @NonNull TextView titleView, @NonNull TextView subtitleView,
            @NonNull TextView priceView, @NonNull TextView countView) {
        this.rootView = rootView;
        this.cartContainer = cartContainer;
        this.bannerContainer = bannerContainer;
        this.couponContainer = couponContainer;
        this.avatarView = avatarView;
        this.iconView1 = iconView1;
        this.iconView2 = iconView2;
        this.iconView3 = iconView3;
        this.iconView4 = iconView4;
        this.iconView5 = iconView5;
        this.iconView6 = iconView6;
        this.footerContainer = footerContainer;
        this.gridList = gridList;
        this.tabLayout = tabLayout;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.priceView = priceView;
        this.countView = countView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * rootView must be the inflated home header root, because the result casts it to
     * ConstraintLayout.
     */
    @NonNull
    public static HomeHeaderBinding bind(@NonNull View rootView) {
        // Each lookup first stores its id here, so after a break the code below the block still
        // knows which view failed.
        int id;
        missingId: {
            // Lookups run in declaration order, so a missing cartContainer is reported even if
            // later views are also absent.
            id = ViewIds.cartContainer;
            // findChildViewById returns its result unchecked; a view of another type under this id
            // fails with ClassCastException at the assignment, not with the missing-view error.
            FrameLayout cartContainer = ViewBindings.findChildViewById(rootView, id);
            if (cartContainer == null) {
                break missingId;
            }

            id = ViewIds.bannerContainer;
            FrameLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
            if (bannerContainer == null) {
                break missingId;
            }

            id = ViewIds.couponContainer;
            FrameLayout couponContainer = ViewBindings.findChildViewById(rootView, id);
            if (couponContainer == null) {
                break missingId;
            }

            id = ViewIds.avatarView;
            RCImageView avatarView = ViewBindings.findChildViewById(rootView, id);
            if (avatarView == null) {
                break missingId;
            }

            // Each icon is checked on its own; a layout with only five icons fails at iconView6
            // and reports that id.
            id = ViewIds.iconView1;
            ImageView iconView1 = ViewBindings.findChildViewById(rootView, id);
            if (iconView1 == null) {
                break missingId;
            }

            id = ViewIds.iconView2;
            ImageView iconView2 = ViewBindings.findChildViewById(rootView, id);
            if (iconView2 == null) {
                break missingId;
            }

            id = ViewIds.iconView3;
            ImageView iconView3 = ViewBindings.findChildViewById(rootView, id);
            if (iconView3 == null) {
                break missingId;
            }

            id = ViewIds.iconView4;
            ImageView iconView4 = ViewBindings.findChildViewById(rootView, id);
            if (iconView4 == null) {
                break missingId;
            }

            id = ViewIds.iconView5;
            ImageView iconView5 = ViewBindings.findChildViewById(rootView, id);
            if (iconView5 == null) {
                break missingId;
            }

            id = ViewIds.iconView6;
            ImageView iconView6 = ViewBindings.findChildViewById(rootView, id);
            if (iconView6 == null) {
                break missingId;
            }

            id = ViewIds.footerContainer;
            LinearLayout footerContainer = ViewBindings.findChildViewById(rootView, id);
            if (footerContainer == null) {
                break missingId;
            }

            id = ViewIds.gridList;
            RecyclerView gridList = ViewBindings.findChildViewById(rootView, id);
            if (gridList == null) {
                break missingId;
            }

            id = ViewIds.commonTabLayout;
            CommonTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = ViewIds.headerTitle;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = ViewIds.headerSubtitle;
            TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
            if (subtitleView == null) {
                break missingId;
            }

            id = ViewIds.priceView;
            TextView priceView = ViewBindings.findChildViewById(rootView, id);
            if (priceView == null) {
                break missingId;
            }

            id = ViewIds.countView;
            TextView countView = ViewBindings.findChildViewById(rootView, id);
            if (countView == null) {
                break missingId;
            }

            // Reached only when all seventeen lookups succeeded.
            return new HomeHeaderBinding((ConstraintLayout) rootView, cartContainer, bannerContainer,
                    couponContainer, avatarView, iconView1, iconView2, iconView3, iconView4, iconView5,
                    iconView6, footerContainer, gridList, tabLayout, titleView, subtitleView, priceView,
                    countView);
        }
        // Resolves the numeric id to its resource name for the message; a missing priceView, for
        // example, yields a message naming the priceView entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
