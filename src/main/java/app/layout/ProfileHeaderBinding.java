/*
 * Binds a ConstraintLayout-rooted header with eighteen children: an icon, a divider and sixteen
 * TextViews for amounts, dates, names, prices, status and other text. bind looks them up one at a
 * time in a fixed order, with some under profile-prefixed ids, and returns the complete object
 * only when every child exists. The first absent child makes it throw a NullPointerException
 * naming that id. AvatarDetailCardBinding creates one of these for its detailInfo.
 */
package app.layout;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.ViewIds;

public final class ProfileHeaderBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull public final TextView amountText;

    @NonNull public final TextView countText;

    @NonNull public final TextView dateText;

    @NonNull public final TextView detailText;

    @NonNull public final View divider;

    @NonNull public final TextView extraText;

    @NonNull public final ImageView iconImage;

    @NonNull public final TextView labelText;

    @NonNull public final TextView nameText;

    @NonNull public final TextView noteText;

    @NonNull public final TextView priceText;

    @NonNull public final TextView statusText;

    @NonNull public final TextView subtitleText;

    @NonNull public final TextView summaryText;

    @NonNull public final TextView timeText;

    @NonNull public final TextView titleText;

    @NonNull public final TextView typeText;

    @NonNull public final TextView valueText;

    /**
     * All nineteen arguments are positional, and sixteen are TextViews, so the compiler cannot
     * detect a swap; detailText comes last here although its field is declared fourth.
     */
    public ProfileHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull TextView amountText,
            @NonNull TextView countText, @NonNull ImageView iconImage, @NonNull TextView dateText,
            @NonNull TextView extraText, @NonNull TextView labelText, @NonNull View divider,
            @NonNull TextView nameText, @NonNull TextView noteText, @NonNull TextView priceText,
            @NonNull TextView statusText, @NonNull TextView subtitleText,
            @NonNull TextView summaryText, @NonNull TextView timeText, @NonNull TextView titleText,
            @NonNull TextView typeText, @NonNull TextView valueText, @NonNull TextView detailText) {
        this.rootView = rootView;
        this.amountText = amountText;
        this.countText = countText;
        this.dateText = dateText;
        this.detailText = detailText;
        this.divider = divider;
        this.extraText = extraText;
        this.iconImage = iconImage;
        this.labelText = labelText;
        this.nameText = nameText;
        this.noteText = noteText;
        this.priceText = priceText;
        this.statusText = statusText;
        this.subtitleText = subtitleText;
        this.summaryText = summaryText;
        this.timeText = timeText;
        this.titleText = titleText;
        this.typeText = typeText;
        this.valueText = valueText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProfileHeaderBinding bind(@NonNull View rootView) {
        int id;
        // Eighteen checks share one exit; a header missing only detailText completes seventeen
        // lookups and then reports ViewIds.detailText.
        missingId: {
            id = ViewIds.amountText;
            TextView amountText = ViewBindings.findChildViewById(rootView, id);
            if (amountText == null) {
                break missingId;
            }

            id = ViewIds.countText;
            TextView countText = ViewBindings.findChildViewById(rootView, id);
            if (countText == null) {
                break missingId;
            }

            // iconImage is the only ImageView here, so it is the one lookup whose declared type
            // differs from TextView and View.
            id = ViewIds.iconImage;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = ViewIds.dateText;
            TextView dateText = ViewBindings.findChildViewById(rootView, id);
            if (dateText == null) {
                break missingId;
            }

            id = ViewIds.extraText;
            TextView extraText = ViewBindings.findChildViewById(rootView, id);
            if (extraText == null) {
                break missingId;
            }

            id = ViewIds.labelText;
            TextView labelText = ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }

            // The divider is held as a plain View, so any view type with this id is accepted,
            // while ProfileCardBinding requires a TextView under the same ViewIds.divider.
            id = ViewIds.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            // nameText uses ViewIds.profileNameText instead of ViewIds.nameText, so the header's
            // name is found under a different id from the one the avatar cards use.
            id = ViewIds.profileNameText;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = ViewIds.noteText;
            TextView noteText = ViewBindings.findChildViewById(rootView, id);
            if (noteText == null) {
                break missingId;
            }

            id = ViewIds.priceText;
            TextView priceText = ViewBindings.findChildViewById(rootView, id);
            if (priceText == null) {
                break missingId;
            }

            // Status, time and title follow the same pattern, using profileStatusText,
            // profileTimeText and profileTitleText, while the other text fields use unprefixed
            // ids.
            id = ViewIds.profileStatusText;
            TextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            id = ViewIds.subtitleText;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = ViewIds.summaryText;
            TextView summaryText = ViewBindings.findChildViewById(rootView, id);
            if (summaryText == null) {
                break missingId;
            }

            id = ViewIds.profileTimeText;
            TextView timeText = ViewBindings.findChildViewById(rootView, id);
            if (timeText == null) {
                break missingId;
            }

            id = ViewIds.profileTitleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ViewIds.typeText;
            TextView typeText = ViewBindings.findChildViewById(rootView, id);
            if (typeText == null) {
                break missingId;
            }

            id = ViewIds.valueText;
            TextView valueText = ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }

            // detailText is checked last, matching its position at the end of the constructor's
            // parameters.
            id = ViewIds.detailText;
            TextView detailText = ViewBindings.findChildViewById(rootView, id);
            if (detailText == null) {
                break missingId;
            }

            // The argument order follows the lookup order and the constructor signature; the field
            // declarations are in a different order.
            return new ProfileHeaderBinding((ConstraintLayout) rootView, amountText, countText,
                    iconImage, dateText, extraText, labelText, divider, nameText, noteText,
                    priceText, statusText, subtitleText, summaryText, timeText, titleText, typeText,
                    valueText, detailText);
        }
        // When this header is bound from AvatarDetailCardBinding, this exception propagates out of
        // that class's bind with the inner id, not the outer one.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
