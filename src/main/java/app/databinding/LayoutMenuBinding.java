/*
 * Holds a back button, a toolbar and six icons and six layouts of the menu layout under a
 * LinearLayout root. inflate builds the view tree and passes it to bind. bind looks up all
 * fourteen children by id in declaration order. It either returns a holder with every field set or
 * throws a NullPointerException naming the first missing id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import res.LayoutIds;
import res.ViewIds;
import com.ch999.commonUI.toolbar.CustomToolBar;

/**
 * Fields are final and filled once. Icons and layouts share ordinal suffixes, so mIconFirst and
 * mLayoutFirst come from menu_icon_first and menu_layout_first.
 */
public final class LayoutMenuBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final LinearLayout mRootView;
    @NonNull
    public final Button mBackButton;
    @NonNull
    public final CustomToolBar mToolbar;
    @NonNull
    public final ImageView mIconFirst;
    @NonNull
    public final ImageView mIconSecond;
    @NonNull
    public final ImageView mIconThird;
    @NonNull
    public final ImageView mIconFourth;
    @NonNull
    public final ImageView mIconFifth;
    @NonNull
    public final ImageView mIconSixth;
    @NonNull
    public final LinearLayout mLayoutFirst;
    @NonNull
    public final LinearLayout mLayoutSecond;
    @NonNull
    public final LinearLayout mLayoutThird;
    @NonNull
    public final LinearLayout mLayoutFourth;
    @NonNull
    public final LinearLayout mLayoutFifth;
    @NonNull
    public final LinearLayout mLayoutSixth;

    /**
     * Stores the views in the order bind passes them; no checks are made here.
     */
    public LayoutMenuBinding(@NonNull LinearLayout rootView, @NonNull Button backButton,
            @NonNull CustomToolBar toolbar, @NonNull ImageView iconFirst,
            @NonNull ImageView iconSecond, @NonNull ImageView iconThird,
            @NonNull ImageView iconFourth, @NonNull ImageView iconFifth,
            @NonNull ImageView iconSixth, @NonNull LinearLayout layoutFirst,
            @NonNull LinearLayout layoutSecond, @NonNull LinearLayout layoutThird,
            @NonNull LinearLayout layoutFourth, @NonNull LinearLayout layoutFifth,
            @NonNull LinearLayout layoutSixth) {
        this.mRootView = rootView;
        this.mBackButton = backButton;
        this.mToolbar = toolbar;
        this.mIconFirst = iconFirst;
        this.mIconSecond = iconSecond;
        this.mIconThird = iconThird;
        this.mIconFourth = iconFourth;
        this.mIconFifth = iconFifth;
        this.mIconSixth = iconSixth;
        this.mLayoutFirst = layoutFirst;
        this.mLayoutSecond = layoutSecond;
        this.mLayoutThird = layoutThird;
        this.mLayoutFourth = layoutFourth;
        this.mLayoutFifth = layoutFifth;
        this.mLayoutSixth = layoutSixth;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the root that bind received, cast to LinearLayout.
        return mRootView;
    }

    @NonNull
    public static LayoutMenuBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as passing a null parent and false; the root is neither attached nor given parent
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutMenuBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false and adding by hand keeps one path for both cases. With
        // attachToParent true, parent must not be null.
        View root = inflater.inflate(LayoutIds.layout_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the optional attach, so a missing child still throws once the root is
        // already in the parent.
        return bind(root);
    }

    @NonNull
    public static LayoutMenuBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        // id is updated before each lookup, so when a lookup returns null and breaks, id names
        // that view.
        missingId: {
            // The back button and toolbar are required first; a layout without them fails before
            // any icon is searched.
            id = ViewIds.back_button;
            Button backButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = ViewIds.toolbar;
            CustomToolBar toolbar = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Icons are found first through sixth, and then the six layouts in the same order.
            id = ViewIds.menu_icon_first;
            ImageView iconFirst = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (iconFirst == null) {
                break missingId;
            }

            id = ViewIds.menu_icon_second;
            ImageView iconSecond = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (iconSecond == null) {
                break missingId;
            }

            id = ViewIds.menu_icon_third;
            ImageView iconThird = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (iconThird == null) {
                break missingId;
            }

            id = ViewIds.menu_icon_fourth;
            ImageView iconFourth = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (iconFourth == null) {
                break missingId;
            }

            id = ViewIds.menu_icon_fifth;
            ImageView iconFifth = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (iconFifth == null) {
                break missingId;
            }

            id = ViewIds.menu_icon_sixth;
            ImageView iconSixth = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (iconSixth == null) {
                break missingId;
            }

            id = ViewIds.menu_layout_first;
            LinearLayout layoutFirst = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (layoutFirst == null) {
                break missingId;
            }

            id = ViewIds.menu_layout_second;
            LinearLayout layoutSecond = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (layoutSecond == null) {
                break missingId;
            }

            id = ViewIds.menu_layout_third;
            LinearLayout layoutThird = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (layoutThird == null) {
                break missingId;
            }

            id = ViewIds.menu_layout_fourth;
            LinearLayout layoutFourth = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (layoutFourth == null) {
                break missingId;
            }

            id = ViewIds.menu_layout_fifth;
            LinearLayout layoutFifth = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (layoutFifth == null) {
                break missingId;
            }

            id = ViewIds.menu_layout_sixth;
            LinearLayout layoutSixth = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (layoutSixth == null) {
                break missingId;
            }

            // Reached only when all fourteen lookups succeeded; a root that is not a LinearLayout
            // throws a ClassCastException here.
            return new LayoutMenuBinding((LinearLayout) rootView, backButton, toolbar, iconFirst,
                    iconSecond, iconThird, iconFourth, iconFifth, iconSixth, layoutFirst,
                    layoutSecond, layoutThird, layoutFourth, layoutFifth, layoutSixth);
        }
        // The name is looked up only on failure, turning the stored id into the resource name used
        // in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
