/*
 * Holds direct references to the 26 child views of the user info item layout and to its
 * ConstraintLayout root. inflate creates the layout and hands it to bind. bind looks up every
 * child by id in a fixed order and builds the holder only when all of them are found. If a lookup
 * returns null, bind stops at that view and throws a NullPointerException naming its resource id,
 * so a returned instance never has a null field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import res.LayoutIds;
import res.ViewIds;
import com.ch999.lib.view.textview.JiujiMediumBoldTextView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Every field is final and set once by the constructor, so the references stay tied to the root
 * they were found under.
 */
public final class ItemUserInfoBinding implements androidx.viewbinding.ViewBinding {
    /**
     * The root passed to bind, cast to ConstraintLayout; getRoot returns it.
     */
    @NonNull
    public final ConstraintLayout mRootView;
    @NonNull
    public final View mHeaderDivider;
    @NonNull
    public final Guideline mEndGuideline;
    @NonNull
    public final Guideline mStartGuideline;
    @NonNull
    public final View mAvatarDivider;
    /**
     * Stored as a CircleImageView, so a view of another type under avatar_image makes bind fail
     * with a ClassCastException rather than the missing-view error.
     */
    @NonNull
    public final CircleImageView mAvatarImage;
    /**
     * The nine icon fields are filled from info_icon_first through info_icon_ninth, in that order.
     */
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
    public final ImageView mIconSeventh;
    @NonNull
    public final ImageView mIconEighth;
    @NonNull
    public final ImageView mIconNinth;
    @NonNull
    public final View mDividerTop;
    @NonNull
    public final LinearLayout mLayoutLeft;
    @NonNull
    public final LinearLayout mLayoutRight;
    @NonNull
    public final View mDividerMiddle;
    @NonNull
    public final View mDividerBottom;
    @NonNull
    public final JiujiMediumBoldTextView mNameText;
    @NonNull
    public final JiujiMediumBoldTextView mPhoneText;
    @NonNull
    public final AppCompatTextView mAddressText;
    @NonNull
    public final TextView mStatusText;
    @NonNull
    public final JiujiMediumBoldTextView mTitleText;
    @NonNull
    public final AppCompatTextView mSubtitleText;
    @NonNull
    public final View mFooterDivider;

    /**
     * Takes the views in the same order bind finds them and stores them unchanged. Callers
     * building an instance directly must supply non-null views, as the annotations state.
     */
    public ItemUserInfoBinding(@NonNull ConstraintLayout rootView, @NonNull View headerDivider,
            @NonNull Guideline endGuideline, @NonNull Guideline startGuideline,
            @NonNull View avatarDivider, @NonNull CircleImageView avatarImage,
            @NonNull ImageView iconFirst, @NonNull ImageView iconSecond,
            @NonNull ImageView iconThird, @NonNull ImageView iconFourth,
            @NonNull ImageView iconFifth, @NonNull ImageView iconSixth,
            @NonNull ImageView iconSeventh, @NonNull ImageView iconEighth,
            @NonNull ImageView iconNinth, @NonNull View dividerTop,
            @NonNull LinearLayout layoutLeft, @NonNull LinearLayout layoutRight,
            @NonNull View dividerMiddle, @NonNull View dividerBottom,
            @NonNull JiujiMediumBoldTextView nameText, @NonNull JiujiMediumBoldTextView phoneText,
            @NonNull AppCompatTextView addressText, @NonNull TextView statusText,
            @NonNull JiujiMediumBoldTextView titleText, @NonNull AppCompatTextView subtitleText,
            @NonNull View footerDivider) {
        this.mRootView = rootView;
        this.mHeaderDivider = headerDivider;
        this.mEndGuideline = endGuideline;
        this.mStartGuideline = startGuideline;
        this.mAvatarDivider = avatarDivider;
        this.mAvatarImage = avatarImage;
        this.mIconFirst = iconFirst;
        this.mIconSecond = iconSecond;
        this.mIconThird = iconThird;
        this.mIconFourth = iconFourth;
        this.mIconFifth = iconFifth;
        this.mIconSixth = iconSixth;
        this.mIconSeventh = iconSeventh;
        this.mIconEighth = iconEighth;
        this.mIconNinth = iconNinth;
        this.mDividerTop = dividerTop;
        this.mLayoutLeft = layoutLeft;
        this.mLayoutRight = layoutRight;
        this.mDividerMiddle = dividerMiddle;
        this.mDividerBottom = dividerBottom;
        this.mNameText = nameText;
        this.mPhoneText = phoneText;
        this.mAddressText = addressText;
        this.mStatusText = statusText;
        this.mTitleText = titleText;
        this.mSubtitleText = subtitleText;
        this.mFooterDivider = footerDivider;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the root given at construction, which is the view a caller adds to a parent or
        // shows.
        return mRootView;
    }

    @NonNull
    public static ItemUserInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false, so a given parent supplies layout params without the
        // root being added yet.
        View root = inflater.inflate(LayoutIds.item_user_info, parent, false);
        // Because the root is added by hand here, a null parent with attachToParent true fails
        // with a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding happens after any attach, so a missing child throws after the root is already in
        // the parent.
        return bind(root);
    }

    @NonNull
    public static ItemUserInfoBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        // id always holds the id being searched, so after a break it names the first missing view
        // and no later view is looked up.
        missingId: {
            // A missing header divider stops the search before any other child is looked up.
            id = ViewIds.header_divider;
            View headerDivider = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (headerDivider == null) {
                break missingId;
            }

            // Both guidelines are looked up like ordinary views and are required.
            id = ViewIds.end_guideline;
            Guideline endGuideline = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (endGuideline == null) {
                break missingId;
            }

            id = ViewIds.start_guideline;
            Guideline startGuideline = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (startGuideline == null) {
                break missingId;
            }

            id = ViewIds.avatar_divider;
            View avatarDivider = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (avatarDivider == null) {
                break missingId;
            }

            id = ViewIds.avatar_image;
            CircleImageView avatarImage = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            // The nine icons are required one by one; the first absent icon ends the search with
            // its own id.
            id = ViewIds.info_icon_first;
            ImageView iconFirst = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (iconFirst == null) {
                break missingId;
            }

            id = ViewIds.info_icon_second;
            ImageView iconSecond = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (iconSecond == null) {
                break missingId;
            }

            id = ViewIds.info_icon_third;
            ImageView iconThird = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (iconThird == null) {
                break missingId;
            }

            id = ViewIds.info_icon_fourth;
            ImageView iconFourth = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (iconFourth == null) {
                break missingId;
            }

            id = ViewIds.info_icon_fifth;
            ImageView iconFifth = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (iconFifth == null) {
                break missingId;
            }

            id = ViewIds.info_icon_sixth;
            ImageView iconSixth = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (iconSixth == null) {
                break missingId;
            }

            id = ViewIds.info_icon_seventh;
            ImageView iconSeventh = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (iconSeventh == null) {
                break missingId;
            }

            id = ViewIds.info_icon_eighth;
            ImageView iconEighth = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (iconEighth == null) {
                break missingId;
            }

            id = ViewIds.info_icon_ninth;
            ImageView iconNinth = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (iconNinth == null) {
                break missingId;
            }

            id = ViewIds.divider_top;
            View dividerTop = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (dividerTop == null) {
                break missingId;
            }

            // Both side layouts must exist; a layout with only one of them fails at the other's
            // id.
            id = ViewIds.layout_left;
            LinearLayout layoutLeft = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (layoutLeft == null) {
                break missingId;
            }

            id = ViewIds.layout_right;
            LinearLayout layoutRight = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (layoutRight == null) {
                break missingId;
            }

            id = ViewIds.divider_middle;
            View dividerMiddle = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (dividerMiddle == null) {
                break missingId;
            }

            id = ViewIds.order_list;
            View dividerBottom = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (dividerBottom == null) {
                break missingId;
            }

            // The text views are searched last, after the layouts and dividers, so a layout
            // missing both a divider and a text view reports the divider.
            id = ViewIds.name_text;
            JiujiMediumBoldTextView nameText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = ViewIds.phone_text;
            JiujiMediumBoldTextView phoneText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (phoneText == null) {
                break missingId;
            }

            id = ViewIds.address_text;
            AppCompatTextView addressText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (addressText == null) {
                break missingId;
            }

            id = ViewIds.status_text;
            TextView statusText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            id = ViewIds.title_text;
            JiujiMediumBoldTextView titleText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ViewIds.subtitle_text;
            AppCompatTextView subtitleText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = ViewIds.footer_divider;
            View footerDivider = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (footerDivider == null) {
                break missingId;
            }

            // Reached only when all 26 lookups succeeded; a root that is not a ConstraintLayout
            // fails here with a ClassCastException.
            return new ItemUserInfoBinding((ConstraintLayout) rootView, headerDivider, endGuideline,
                    startGuideline, avatarDivider, avatarImage, iconFirst, iconSecond, iconThird,
                    iconFourth, iconFifth, iconSixth, iconSeventh, iconEighth, iconNinth, dividerTop,
                    layoutLeft, layoutRight, dividerMiddle, dividerBottom, nameText, phoneText,
                    addressText, statusText, titleText, subtitleText, footerDivider);
        }
        // Turns the numeric id into its resource name, so an absent footer divider is reported by
        // name rather than by number.
        String missingId = rootView.getResources().getResourceName(id);
        // Ends bind for any missing view; no partly filled instance is ever returned.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
