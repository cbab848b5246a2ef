/*
 * Binds a LinearLayout-rooted card holding an avatar, a name, a time and an info panel, where the
 * panel is a nested ImageTextBinding. bind resolves the four children in order, delegates the
 * panel view to ImageTextBinding.bind, and then builds the object. The first absent child stops
 * the process with a NullPointerException naming its id.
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

public final class AvatarCardWithInfoBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull public final CircleImageView avatarImage;

    @NonNull public final ImageTextBinding infoPanel;

    @NonNull public final TextView nameText;

    @NonNull public final TextView timeText;

    /**
     * infoPanel arrives as an already-built ImageTextBinding, not a raw view, so its own children
     * have been checked by the time this constructor runs.
     */
    public AvatarCardWithInfoBinding(@NonNull LinearLayout rootView,
            @NonNull CircleImageView avatarImage, @NonNull TextView nameText,
            @NonNull ImageTextBinding infoPanel, @NonNull TextView timeText) {
        this.rootView = rootView;
        this.avatarImage = avatarImage;
        this.nameText = nameText;
        this.infoPanel = infoPanel;
        this.timeText = timeText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AvatarCardWithInfoBinding bind(@NonNull View rootView) {
        int id;
        // The order of lookups decides which id is reported when several children are absent: a
        // layout lacking both avatarImage and timeText reports avatarImage.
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

            id = ViewIds.infoPanel;
            View infoPanel = ViewBindings.findChildViewById(rootView, id);
            if (infoPanel == null) {
                break missingId;
            }
            // ImageTextBinding.bind needs photoImage, imageTitleText and imageSubtitleText inside
            // this panel, so a panel missing any of them throws from there, naming the inner id.
            ImageTextBinding binding_infoPanel = ImageTextBinding.bind(infoPanel);

            id = ViewIds.timeText;
            TextView timeText = ViewBindings.findChildViewById(rootView, id);
            if (timeText == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a LinearLayout, even when
            // every child was found.
            return new AvatarCardWithInfoBinding((LinearLayout) rootView, avatarImage, nameText,
                    binding_infoPanel, timeText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
