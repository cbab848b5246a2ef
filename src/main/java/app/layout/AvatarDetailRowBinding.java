/*
 * Binds a LinearLayout-rooted card with an avatar, a name, a time and a detail row, where the row
 * is a nested ImageCaptionBinding. bind finds each child by id in turn, passes the row view to
 * ImageCaptionBinding.bind, and only returns once all of them exist. If a child is absent, it
 * throws a NullPointerException naming the first missing id instead of returning.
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

public final class AvatarDetailRowBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull public final CircleImageView avatarImage;

    @NonNull public final ImageCaptionBinding detailRow;

    @NonNull public final TextView nameText;

    @NonNull public final TextView timeText;

    /**
     * nameText and timeText are the same type and sit on either side of detailRow, so only their
     * positions keep the two from being swapped at the call in bind.
     */
    public AvatarDetailRowBinding(@NonNull LinearLayout rootView,
            @NonNull CircleImageView avatarImage, @NonNull TextView nameText,
            @NonNull ImageCaptionBinding detailRow, @NonNull TextView timeText) {
        this.rootView = rootView;
        this.avatarImage = avatarImage;
        this.nameText = nameText;
        this.detailRow = detailRow;
        this.timeText = timeText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AvatarDetailRowBinding bind(@NonNull View rootView) {
        int id;
        // Lookups go through ViewBindings.findChildViewById, which returns null rather than
        // throwing when no view has the id, so each result is tested here.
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

            id = ViewIds.detailRow;
            View detailRow = ViewBindings.findChildViewById(rootView, id);
            if (detailRow == null) {
                break missingId;
            }
            // Because it runs inside the same block, an exception from ImageCaptionBinding.bind
            // propagates directly and is not converted into this method's message.
            ImageCaptionBinding binding_detailRow = ImageCaptionBinding.bind(detailRow);

            id = ViewIds.timeText;
            TextView timeText = ViewBindings.findChildViewById(rootView, id);
            if (timeText == null) {
                break missingId;
            }

            return new AvatarDetailRowBinding((LinearLayout) rootView, avatarImage, nameText,
                    binding_detailRow, timeText);
        }
        // id keeps the last value assigned before the break; with detailRow missing, it holds
        // ViewIds.detailRow.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
