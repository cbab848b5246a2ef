/*
 * Binds a LinearLayout-rooted card with an avatar, a name, a time and a detail block, where the
 * block is bound as a nested ProfileHeaderBinding. bind checks children in a set order and hands
 * the detail view to ProfileHeaderBinding.bind before finishing with timeText. A missing child
 * ends binding with a NullPointerException that carries the resource name of the first id not
 * found.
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

public final class AvatarDetailCardBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull public final CircleImageView avatarImage;

    @NonNull public final ProfileHeaderBinding detailInfo;

    @NonNull public final TextView nameText;

    @NonNull public final TextView timeText;

    /**
     * The constructor does no checking of its own; the non-null guarantee on every field comes
     * from bind, which rejects each null lookup before this call.
     */
    public AvatarDetailCardBinding(@NonNull LinearLayout rootView,
            @NonNull CircleImageView avatarImage, @NonNull TextView nameText,
            @NonNull ProfileHeaderBinding detailInfo, @NonNull TextView timeText) {
        this.rootView = rootView;
        this.avatarImage = avatarImage;
        this.nameText = nameText;
        this.detailInfo = detailInfo;
        this.timeText = timeText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AvatarDetailCardBinding bind(@NonNull View rootView) {
        int id;
        // Inside this block, every exit other than the return is a break, so control reaches the
        // throw below only with id set to the child that was not found.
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

            id = ViewIds.detailInfo;
            View detailInfo = ViewBindings.findChildViewById(rootView, id);
            if (detailInfo == null) {
                break missingId;
            }
            // ProfileHeaderBinding.bind requires eighteen children inside detailInfo, so this one
            // call does most of the lookups for this card and can throw with an inner id.
            ProfileHeaderBinding binding_detailInfo = ProfileHeaderBinding.bind(detailInfo);

            id = ViewIds.timeText;
            TextView timeText = ViewBindings.findChildViewById(rootView, id);
            if (timeText == null) {
                break missingId;
            }

            return new AvatarDetailCardBinding((LinearLayout) rootView, avatarImage, nameText,
                    binding_detailInfo, timeText);
        }
        // The message is the fixed prefix followed by the resource name, so a missing timeText
        // yields the prefix plus that id's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
