/*
 * Gives typed access to the children of a card whose root is a LinearLayout: an avatar image, name
 * and time TextViews, and an info row bound through HomeDataCache.bind. bind looks the children up
 * in a fixed order and either returns a fully populated object or throws, so it never returns
 * null. getRoot returns the view that bind was given.
 */
package app.layout;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;

import res.ViewIds;

public final class AvatarCardBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull public final CircleImageView avatarImage;

    @NonNull public final HomeDataCache infoRow;

    @NonNull public final TextView nameText;

    @NonNull public final TextView timeText;

    /**
     * Arguments are positional, and nameText and timeText are both TextViews, so swapping them in
     * bind would still compile; bind has to keep this parameter order.
     */
    public AvatarCardBinding(@NonNull LinearLayout rootView, @NonNull CircleImageView avatarImage,
            @NonNull TextView nameText, @NonNull HomeDataCache infoRow,
            @NonNull TextView timeText) {
        this.rootView = rootView;
        this.avatarImage = avatarImage;
        this.nameText = nameText;
        this.infoRow = infoRow;
        this.timeText = timeText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AvatarCardBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores its id before the lookup, so when a lookup returns null the break
        // leaves this block with the failing id still in id.
        missingId: {
            id = ViewIds.avatarImage;
            CircleImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            id = ViewIds.nameText;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = ViewIds.infoRow;
            View infoRow = ViewBindings.findChildViewById(rootView, id);
            if (infoRow == null) {
                break missingId;
            }
            // The nested binding is built before timeText is looked up, so anything
            // HomeDataCache.bind throws is raised ahead of a missing timeText.
            HomeDataCache binding_infoRow = HomeDataCache.bind(infoRow);

            id = ViewIds.timeText;
            TextView timeText = ViewBindings.findChildViewById(rootView, id);
            if (timeText == null) {
                break missingId;
            }

            return new AvatarCardBinding((LinearLayout) rootView, avatarImage, nameText,
                    binding_infoRow, timeText);
        }
        // This point is reached only through a break; getResourceName turns the numeric id into
        // its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
