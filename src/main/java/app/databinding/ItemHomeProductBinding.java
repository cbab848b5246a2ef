/*
 * Holds typed references to twenty child views of a home product item under a ConstraintLayout
 * root. These are two containers, an image pair and an icon pair, two rounded image views, two
 * round buttons, two RecyclerViews and eight title texts. bind looks each one up by id in a fixed
 * nesting order. Only when all twenty are found does it pass them, together with the root, to the
 * constructor. Otherwise it throws, naming the first id that failed. There is no inflate method,
 * so callers inflate the layout themselves and pass its root to bind.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.ViewIds;

import com.ch999.soldalin.base.vew.widget.RoundButton;
import com.gcssloop.widget.RCImageView;

public final class ItemHomeProductBinding implements ViewBinding {
    /**
     * The view that bind received, cast to ConstraintLayout. getRoot returns this same object.
     */
    @NonNull
    public final ConstraintLayout rootView;
    /**
     * The two containers are looked up first. A layout missing either one fails before any image,
     * button or text is searched.
     */
    @NonNull
    public final ConstraintLayout leftContainer;
    @NonNull
    public final ConstraintLayout rightContainer;
    /**
     * leftImage and rightImage share a type, as do leftIcon and rightIcon. Their ids, not their
     * types, are what tell them apart.
     */
    @NonNull
    public final ImageView leftImage;
    @NonNull
    public final ImageView rightImage;
    /**
     * bannerImage and coverImage use the rounded image view type. The cast in bind fails if the
     * layout declares a plain ImageView under either id.
     */
    @NonNull
    public final RCImageView bannerImage;
    @NonNull
    public final RCImageView coverImage;
    @NonNull
    public final ImageView leftIcon;
    @NonNull
    public final ImageView rightIcon;
    /**
     * Both buttons use the round button type and are looked up right after the icons.
     */
    @NonNull
    public final RoundButton primaryButton;
    @NonNull
    public final RoundButton secondaryButton;
    /**
     * listView and gridView are both RecyclerViews. bind only fetches them; no adapter or layout
     * manager is set in this class.
     */
    @NonNull
    public final RecyclerView listView;
    @NonNull
    public final RecyclerView gridView;
    /**
     * The eight titles are searched last, in order from titleOne to titleEight. A failed item
     * layout therefore reports a title only when all twelve earlier views exist.
     */
    @NonNull
    public final TextView titleOne;
    @NonNull
    public final TextView titleTwo;
    @NonNull
    public final TextView titleThree;
    @NonNull
    public final TextView titleFour;
    @NonNull
    public final TextView titleFive;
    @NonNull
    public final TextView titleSix;
    @NonNull
    public final TextView titleSeven;
    @NonNull
    public final TextView titleEight;

    /**
     * The parameter order matches the field order and the argument order in bind. Many
     * neighbouring parameters share a type, so swapping two of them still compiles but binds the
     * wrong views.
     */
    public ItemHomeProductBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout leftContainer,
            @NonNull ConstraintLayout rightContainer, @NonNull ImageView leftImage, @NonNull ImageView rightImage,
            @NonNull RCImageView bannerImage, @NonNull RCImageView coverImage, @NonNull ImageView leftIcon,
            @NonNull ImageView rightIcon, @NonNull RoundButton primaryButton, @NonNull RoundButton secondaryButton,
            @NonNull RecyclerView listView, @NonNull RecyclerView gridView, @NonNull TextView titleOne,
            @NonNull TextView titleTwo, @NonNull TextView titleThree, @NonNull TextView titleFour,
            @NonNull TextView titleFive, @NonNull TextView titleSix, @NonNull TextView titleSeven,
            @NonNull TextView titleEight) {
        // Plain assignments. The @NonNull annotations are not enforced at run time, so callers
        // other than bind must pass real views themselves.
        this.rootView = rootView;
        this.leftContainer = leftContainer;
        this.rightContainer = rightContainer;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.bannerImage = bannerImage;
        this.coverImage = coverImage;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.listView = listView;
        this.gridView = gridView;
        this.titleOne = titleOne;
        this.titleTwo = titleTwo;
        this.titleThree = titleThree;
        this.titleFour = titleFour;
        this.titleFive = titleFive;
        this.titleSix = titleSix;
        this.titleSeven = titleSeven;
        this.titleEight = titleEight;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Always the same root instance that was passed to the constructor.
        return rootView;
    }

    /**
     * bind either returns a complete binding or throws; it never returns null, although the return
     * type carries no annotation.
     */
    public static ItemHomeProductBinding bind(@NonNull View rootView) {
        // id always holds the id of the lookup in progress. Example: leftContainer and
        // rightContainer are found but leftImage is absent. The chain ends with id set to
        // leftImage, the remaining seventeen lookups are skipped, and the message names leftImage.
        int id = ViewIds.leftContainer;
        // Each result is cast to its field's type. A view of a different class under the same id
        // throws ClassCastException rather than the missing-view exception.
        ConstraintLayout leftContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (leftContainer != null) {
            id = ViewIds.rightContainer;
            ConstraintLayout rightContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (rightContainer != null) {
                id = ViewIds.leftImage;
                ImageView leftImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (leftImage != null) {
                    id = ViewIds.rightImage;
                    ImageView rightImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
                    if (rightImage != null) {
                        id = ViewIds.bannerImage;
                        RCImageView bannerImage = (RCImageView) ViewBindings.findChildViewById(rootView, id);
                        if (bannerImage != null) {
                            id = ViewIds.coverImage;
                            RCImageView coverImage = (RCImageView) ViewBindings.findChildViewById(rootView, id);
                            if (coverImage != null) {
                                id = ViewIds.leftIcon;
                                ImageView leftIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                if (leftIcon != null) {
                                    id = ViewIds.rightIcon;
                                    ImageView rightIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                    if (rightIcon != null) {
                                        id = ViewIds.primaryButton;
                                        // From here on the same pattern repeats: assign id, look
                                        // it up under rootView, and descend only if the view was
                                        // found.
                                        RoundButton primaryButton = (RoundButton) ViewBindings.findChildViewById(rootView,
                                                id);
                                        if (primaryButton != null) {
                                            id = ViewIds.secondaryButton;
                                            RoundButton secondaryButton = (RoundButton) ViewBindings
                                                    .findChildViewById(rootView, id);
                                            if (secondaryButton != null) {
                                                id = ViewIds.listView;
                                                RecyclerView listView = (RecyclerView) ViewBindings
                                                        .findChildViewById(rootView, id);
                                                if (listView != null) {
                                                    id = ViewIds.gridView;
                                                    RecyclerView gridView = (RecyclerView) ViewBindings
                                                            .findChildViewById(rootView, id);
                                                    if (gridView != null) {
                                                        id = ViewIds.titleOne;
                                                        TextView titleOne = (TextView) ViewBindings
                                                                .findChildViewById(rootView, id);
                                                        if (titleOne != null) {
                                                            id = ViewIds.titleTwo;
                                                            TextView titleTwo = (TextView) ViewBindings
                                                                    .findChildViewById(rootView, id);
                                                            if (titleTwo != null) {
                                                                id = ViewIds.titleThree;
                                                                TextView titleThree = (TextView) ViewBindings
                                                                        .findChildViewById(rootView, id);
                                                                if (titleThree != null) {
                                                                    id = ViewIds.titleFour;
                                                                    TextView titleFour = (TextView) ViewBindings
                                                                            .findChildViewById(rootView, id);
                                                                    if (titleFour != null) {
                                                                        id = ViewIds.titleFive;
                                                                        TextView titleFive = (TextView) ViewBindings
                                                                                .findChildViewById(rootView, id);
                                                                        if (titleFive != null) {
                                                                            id = ViewIds.titleSix;
                                                                            TextView titleSix = (TextView) ViewBindings
                                                                                    .findChildViewById(rootView, id);
                                                                            if (titleSix != null) {
                                                                                id = ViewIds.titleSeven;
                                                                                TextView titleSeven = (TextView) ViewBindings
                                                                                        .findChildViewById(rootView, id);
                                                                                if (titleSeven != null) {
                                                                                    id = ViewIds.titleEight;
                                                                                    TextView titleEight = (TextView) ViewBindings
                                                                                            .findChildViewById(rootView, id);
                                                                                    if (titleEight != null) {
                                                                                        // Reached only when all twenty lookups succeed. The
                                                                                        // root is cast too, so a root that is not a
                                                                                        // ConstraintLayout fails at this point.
                                                                                        return new ItemHomeProductBinding(
                                                                                                (ConstraintLayout) rootView,
                                                                                                leftContainer, rightContainer,
                                                                                                leftImage, rightImage, bannerImage,
                                                                                                coverImage, leftIcon, rightIcon,
                                                                                                primaryButton, secondaryButton,
                                                                                                listView, gridView, titleOne,
                                                                                                titleTwo, titleThree, titleFour,
                                                                                                titleFive, titleSix, titleSeven,
                                                                                                titleEight);
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // concat appends the resource name of the last id tried. getResourceName throws
        // Resources.NotFoundException if that id has no name, and that exception would then
        // replace this one.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
