/*
 * Binds a list row rooted in a LinearLayout with nine children: an icon, an avatar, a title, an
 * action row and five TextViews for subtitle, date, count, status and price. bind looks each one
 * up in order, and the id used for a child does not always match its field name. It returns the
 * object only after all nine lookups succeed and throws a NullPointerException for the first
 * missing id.
 */
package app.layout;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;

import res.ViewIds;

public final class ListItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull public final LinearLayout actionRow;

    @NonNull public final CircleImageView avatarImage;

    @NonNull public final TextView countText;

    @NonNull public final TextView dateText;

    @NonNull public final ImageView iconImage;

    @NonNull public final TextView priceText;

    @NonNull public final TextView statusText;

    @NonNull public final TextView subtitleText;

    @NonNull public final TextView titleText;

    /**
     * The parameters follow bind's lookup order rather than the field declarations, and seven are
     * TextViews, so an argument out of place still compiles.
     */
    public ListItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconImage,
            @NonNull CircleImageView avatarImage, @NonNull TextView titleText,
            @NonNull LinearLayout actionRow, @NonNull TextView subtitleText,
            @NonNull TextView dateText, @NonNull TextView countText, @NonNull TextView statusText,
            @NonNull TextView priceText) {
        this.rootView = rootView;
        this.actionRow = actionRow;
        this.avatarImage = avatarImage;
        this.countText = countText;
        this.dateText = dateText;
        this.iconImage = iconImage;
        this.priceText = priceText;
        this.statusText = statusText;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemBinding bind(@NonNull View rootView) {
        int id;
        // The nine checks run strictly in order; if listCountText is missing, the six lookups
        // before it succeed, and id holds ViewIds.listCountText when the break fires.
        missingId: {
            id = ViewIds.listIconImage;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = ViewIds.avatarImage;
            CircleImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            // titleText is found under ViewIds.nameText, the id the avatar cards use for their
            // name, so renaming this field leaves the lookup unchanged.
            id = ViewIds.nameText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ViewIds.actionRow;
            // actionRow is bound as a LinearLayout, so the view with this id has to be a
            // LinearLayout; otherwise assigning it throws ClassCastException.
            LinearLayout actionRow = ViewBindings.findChildViewById(rootView, id);
            if (actionRow == null) {
                break missingId;
            }

            // subtitleText is filled from ViewIds.timeText, matching the time field of the avatar
            // cards rather than a subtitle id.
            id = ViewIds.timeText;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = ViewIds.listDateText;
            TextView dateText = ViewBindings.findChildViewById(rootView, id);
            if (dateText == null) {
                break missingId;
            }

            id = ViewIds.listCountText;
            TextView countText = ViewBindings.findChildViewById(rootView, id);
            if (countText == null) {
                break missingId;
            }

            id = ViewIds.listStatusText;
            TextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            id = ViewIds.listPriceText;
            TextView priceText = ViewBindings.findChildViewById(rootView, id);
            if (priceText == null) {
                break missingId;
            }

            // The argument list follows the constructor signature, with iconImage first and
            // priceText last; it must be kept in step with the constructor if a child is added.
            return new ListItemBinding((LinearLayout) rootView, iconImage, avatarImage, titleText,
                    actionRow, subtitleText, dateText, countText, statusText, priceText);
        }
        // The message gives the resource name, not the field name, so a missing subtitle is
        // reported under the timeText id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
