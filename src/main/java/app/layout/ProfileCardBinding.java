/*
 * Binds a profile card rooted in a LinearLayout with twelve children: a title, top and bottom
 * ConstraintLayout panels, a cover image, an avatar and seven label TextViews. bind resolves them
 * in a fixed sequence, and several labels are found under ids whose names differ from their
 * fields. It returns the complete object or throws a NullPointerException naming the first id it
 * could not find.
 */
package app.layout;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gcssloop.widget.RCImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import res.ViewIds;

public final class ProfileCardBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull public final CircleImageView avatarImage;

    @NonNull public final ConstraintLayout bottomPanel;

    @NonNull public final RCImageView coverImage;

    @NonNull public final TextView fifthLabelText;

    @NonNull public final TextView firstLabelText;

    @NonNull public final TextView fourthLabelText;

    @NonNull public final TextView secondLabelText;

    @NonNull public final TextView seventhLabelText;

    @NonNull public final TextView sixthLabelText;

    @NonNull public final TextView thirdLabelText;

    @NonNull public final TextView titleText;

    @NonNull public final ConstraintLayout topPanel;

    /**
     * This constructor takes thirteen positional arguments, including eight TextViews and two
     * ConstraintLayouts, and bind must pass them in exactly this order, since the types alone
     * cannot tell them apart.
     */
    public ProfileCardBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText,
            @NonNull ConstraintLayout topPanel, @NonNull ConstraintLayout bottomPanel,
            @NonNull RCImageView coverImage, @NonNull CircleImageView avatarImage,
            @NonNull TextView firstLabelText, @NonNull TextView secondLabelText,
            @NonNull TextView thirdLabelText, @NonNull TextView fourthLabelText,
            @NonNull TextView fifthLabelText, @NonNull TextView sixthLabelText,
            @NonNull TextView seventhLabelText) {
        this.rootView = rootView;
        this.avatarImage = avatarImage;
        this.bottomPanel = bottomPanel;
        this.coverImage = coverImage;
        this.fifthLabelText = fifthLabelText;
        this.firstLabelText = firstLabelText;
        this.fourthLabelText = fourthLabelText;
        this.secondLabelText = secondLabelText;
        this.seventhLabelText = seventhLabelText;
        this.sixthLabelText = sixthLabelText;
        this.thirdLabelText = thirdLabelText;
        this.titleText = titleText;
        this.topPanel = topPanel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProfileCardBinding bind(@NonNull View rootView) {
        int id;
        // Twelve sequential checks feed one exit; if sixthLabelText is absent, the first ten
        // succeed and the message names ViewIds.sixthLabelText.
        missingId: {
            id = ViewIds.cardTitleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ViewIds.topPanel;
            // Both panels are looked up as ConstraintLayout, so the views carrying these ids have
            // to be ConstraintLayouts or the assignment throws ClassCastException.
            ConstraintLayout topPanel = ViewBindings.findChildViewById(rootView, id);
            if (topPanel == null) {
                break missingId;
            }

            id = ViewIds.bottomPanel;
            ConstraintLayout bottomPanel = ViewBindings.findChildViewById(rootView, id);
            if (bottomPanel == null) {
                break missingId;
            }

            // The cover image uses the unprefixed ViewIds.coverImage, while ImageDetailsBinding
            // uses detailsCoverImage for its cover.
            id = ViewIds.coverImage;
            RCImageView coverImage = ViewBindings.findChildViewById(rootView, id);
            if (coverImage == null) {
                break missingId;
            }

            id = ViewIds.avatarImage;
            CircleImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            // firstLabelText is filled from ViewIds.nameText, the same id that holds the name in
            // the avatar cards.
            id = ViewIds.nameText;
            TextView firstLabelText = ViewBindings.findChildViewById(rootView, id);
            if (firstLabelText == null) {
                break missingId;
            }

            // secondLabelText is looked up under ViewIds.divider and typed as TextView, so the
            // view with this id in this layout has to be a TextView.
            id = ViewIds.divider;
            TextView secondLabelText = ViewBindings.findChildViewById(rootView, id);
            if (secondLabelText == null) {
                break missingId;
            }

            id = ViewIds.thirdLabelText;
            TextView thirdLabelText = ViewBindings.findChildViewById(rootView, id);
            if (thirdLabelText == null) {
                break missingId;
            }

            // fourthLabelText comes from ViewIds.timeText, so the third, fifth, sixth and seventh
            // labels have their own ids while the first, second and fourth do not.
            id = ViewIds.timeText;
            TextView fourthLabelText = ViewBindings.findChildViewById(rootView, id);
            if (fourthLabelText == null) {
                break missingId;
            }

            id = ViewIds.fifthLabelText;
            TextView fifthLabelText = ViewBindings.findChildViewById(rootView, id);
            if (fifthLabelText == null) {
                break missingId;
            }

            id = ViewIds.sixthLabelText;
            TextView sixthLabelText = ViewBindings.findChildViewById(rootView, id);
            if (sixthLabelText == null) {
                break missingId;
            }

            id = ViewIds.seventhLabelText;
            TextView seventhLabelText = ViewBindings.findChildViewById(rootView, id);
            if (seventhLabelText == null) {
                break missingId;
            }

            // The argument order matches the constructor's parameters, not the field list, and
            // keeping both in step is what maps each label to its view.
            return new ProfileCardBinding((LinearLayout) rootView, titleText, topPanel, bottomPanel,
                    coverImage, avatarImage, firstLabelText, secondLabelText, thirdLabelText,
                    fourthLabelText, fifthLabelText, sixthLabelText, seventhLabelText);
        }
        // The resource name reports the id that was searched, so a missing first label is reported
        // under the nameText id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
