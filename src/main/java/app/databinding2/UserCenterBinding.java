/*
 * Gives typed access to the nineteen child views of a user_center layout under a LinearLayout
 * root: a back button, four dividers, five icons, two containers, five rows, a toolbar and a
 * title. The inflate overloads create the layout and pass its root to bind. bind looks up every
 * child in a fixed order and stops at the first one that is absent. The id of that view is turned
 * into a resource name for the NullPointerException. Only when all lookups succeed does bind call
 * the constructor, whose parameter order follows the lookup order rather than the field order.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.commonUI.toolbar.CustomToolBar;

import app.res2.LayoutRes;
import app.res2.ResourceIds;

/**
 * A plain view binding with twenty fields, the root and one for each looked-up child. All of them
 * are fixed at construction and are non-null once bind returns.
 */
public final class UserCenterBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final Button backButton;
    @NonNull
    public final View divider;
    @NonNull
    public final View divider1;
    @NonNull
    public final View divider2;
    @NonNull
    public final View divider3;
    @NonNull
    public final ImageView iconAvatar;
    @NonNull
    public final ImageView iconCall;
    @NonNull
    public final ImageView iconEdit;
    @NonNull
    public final ImageView iconMessage;
    @NonNull
    public final ImageView iconShare;
    @NonNull
    public final LinearLayout containerBottom;
    @NonNull
    public final LinearLayout containerTop;
    @NonNull
    public final RelativeLayout rowOrders;
    @NonNull
    public final RelativeLayout rowCoupons;
    @NonNull
    public final RelativeLayout rowAddress;
    @NonNull
    public final RelativeLayout rowFavorite;
    @NonNull
    public final RelativeLayout rowSettings;
    @NonNull
    public final CustomToolBar toolbar;
    @NonNull
    public final TextView titleText;

    // constructor
    public UserCenterBinding(@NonNull final LinearLayout rootView, @NonNull final Button backButton, @NonNull final View divider1, @NonNull final View divider2, @NonNull final View divider3, @NonNull final ImageView iconAvatar, @NonNull final ImageView iconEdit, @NonNull final ImageView iconCall, @NonNull final ImageView iconMessage, @NonNull final ImageView iconShare, @NonNull final LinearLayout containerTop, @NonNull final LinearLayout containerBottom, @NonNull final RelativeLayout rowOrders, @NonNull final RelativeLayout rowCoupons, @NonNull final RelativeLayout rowAddress, @NonNull final RelativeLayout rowFavorite, @NonNull final RelativeLayout rowSettings, @NonNull final CustomToolBar toolbar, @NonNull final TextView titleText, @NonNull final View divider) {
        // The parameter order follows bind's lookup order, not the field order. For example,
        // iconEdit comes before iconCall, containerTop before containerBottom, and divider comes
        // last. A call that follows the field order instead would silently swap views of the same
        // type.
        this.rootView = rootView;
        this.backButton = backButton;
        this.divider = divider;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.divider3 = divider3;
        this.iconAvatar = iconAvatar;
        this.iconCall = iconCall;
        this.iconEdit = iconEdit;
        this.iconMessage = iconMessage;
        this.iconShare = iconShare;
        this.containerBottom = containerBottom;
        this.containerTop = containerTop;
        this.rowOrders = rowOrders;
        this.rowCoupons = rowCoupons;
        this.rowAddress = rowAddress;
        this.rowFavorite = rowFavorite;
        this.rowSettings = rowSettings;
        this.toolbar = toolbar;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the LinearLayout root that bind received, which is the view the caller adds to
        // or reads from the hierarchy.
        return rootView;
    }

    /**
     * method created for binding purposes
     * @param inflater Layout Inflater
     * @param parent view group
     * @param attachToParent boolean
     * @return UserCenterBinding variable
     */
    @NonNull
    public static UserCenterBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent, final boolean attachToParent) {
        // The layout is inflated unattached so that a non-null parent only supplies layout
        // parameters. Attaching is a separate step that runs only when attachToParent is true.
        final View root = inflater.inflate(LayoutRes.user_center, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    /**
     * method created for binding purposes
     * @param inflater Layout Inflater
     * @return UserCenterBinding variable
     */
    @NonNull
    public static UserCenterBinding inflate(@NonNull final LayoutInflater inflater) {
        // Equivalent to inflating with no parent and no attach. The returned root is detached, and
        // the caller must place it in a hierarchy itself.
        return inflate(inflater, null, false);
    }
    /**
     * method created for binding purposes
     * @param rootView view
     * @return UserCenterBinding variable
     */
    @NonNull
    public static UserCenterBinding bind(@NonNull final View rootView) {
        // id always holds the id of the lookup in progress. That is what lets the code after the
        // labelled block report exactly which view was missing.
        int id;
        missingId: {
            // Lookups run in a fixed order and stop at the first null. Example: with both iconCall
            // and rowOrders absent, the block breaks at iconCall, and only iconCall's resource
            // name appears in the message.
            id = ResourceIds.backButton;
            // The explicit casts narrow the View returned by findChildViewById. A view with the
            // right id but another type throws ClassCastException instead of reaching the
            // missing-view message.
            final Button backButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = ResourceIds.divider1;
            // The three numbered dividers are plain Views, so no cast is needed, and any view type
            // with these ids is accepted.
            final View divider1 = ViewBindings.findChildViewById(rootView, id);
            if (divider1 == null) {
                break missingId;
            }

            id = ResourceIds.divider2;
            final View divider2 = ViewBindings.findChildViewById(rootView, id);
            if (divider2 == null) {
                break missingId;
            }

            id = ResourceIds.divider3;
            final View divider3 = ViewBindings.findChildViewById(rootView, id);
            if (divider3 == null) {
                break missingId;
            }

            id = ResourceIds.iconAvatar;
            final ImageView iconAvatar = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconAvatar == null) {
                break missingId;
            }

            id = ResourceIds.iconEdit;
            final ImageView iconEdit = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconEdit == null) {
                break missingId;
            }

            id = ResourceIds.iconCall;
            final ImageView iconCall = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconCall == null) {
                break missingId;
            }

            id = ResourceIds.iconMessage;
            final ImageView iconMessage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconMessage == null) {
                break missingId;
            }

            id = ResourceIds.iconShare;
            final ImageView iconShare = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconShare == null) {
                break missingId;
            }

            // The two containers are looked up top first, matching the constructor's parameter
            // order rather than the field declarations, which list containerBottom first.
            id = ResourceIds.containerTop;
            final LinearLayout containerTop = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (containerTop == null) {
                break missingId;
            }

            id = ResourceIds.containerBottom;
            final LinearLayout containerBottom = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (containerBottom == null) {
                break missingId;
            }

            // The five RelativeLayout rows are checked in this order. A missing row stops the
            // checks before any later row, the toolbar, the title or the divider is looked up.
            id = ResourceIds.rowOrders;
            final RelativeLayout rowOrders = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rowOrders == null) {
                break missingId;
            }

            id = ResourceIds.rowCoupons;
            final RelativeLayout rowCoupons = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rowCoupons == null) {
                break missingId;
            }

            id = ResourceIds.rowAddress;
            final RelativeLayout rowAddress = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rowAddress == null) {
                break missingId;
            }

            id = ResourceIds.rowFavorite;
            final RelativeLayout rowFavorite = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rowFavorite == null) {
                break missingId;
            }

            id = ResourceIds.rowSettings;
            final RelativeLayout rowSettings = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rowSettings == null) {
                break missingId;
            }

            id = ResourceIds.toolbar;
            final CustomToolBar toolbar = (CustomToolBar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // titleText is found under ResourceIds.userTitleText, not under an id named like the
            // field. Renaming the field therefore does not change which view is bound.
            id = ResourceIds.userTitleText;
            final TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // divider is checked last even though its field is declared second. Its absence is
            // reported only once every other child has been found.
            id = ResourceIds.divider;
            final View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            // The root is cast to LinearLayout without a check. A root of another type throws
            // ClassCastException here, after all nineteen lookups have succeeded.
            return new UserCenterBinding((LinearLayout) rootView, backButton, divider1, divider2, divider3, iconAvatar, iconEdit, iconCall, iconMessage, iconShare, containerTop, containerBottom, rowOrders, rowCoupons, rowAddress, rowFavorite, rowSettings, toolbar, titleText, divider);
        }
        // getResourceName converts the stored id into its full resource name, so the exception
        // identifies the view by name rather than by number.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
