/*
 * Holds typed references to the views of one inflated layout: a ConstraintLayout root with a
 * circular avatar, an icon, a LinearLayout section and four text views. inflate builds the layout
 * from LayoutIds.circle_image_list and passes its root to bind. bind looks up each child by ID in
 * a fixed order and either builds the binding or throws on the first ID it cannot find. The
 * instance keeps no other state; every field is set once in the constructor.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import res.LayoutIds;
import res.ViewIds;

public final class CircleImageListBinding implements ViewBinding {
    /**
     * getRoot returns this same object. bind casts rootView to ConstraintLayout, so a layout with
     * any other root type fails there with ClassCastException.
     */
    public final ConstraintLayout root;

    public final CircleImageView avatarImage;

    public final ImageView icon;

    public final LinearLayout sectionLayout;

    public final TextView titleText;

    public final TextView subtitleText;

    public final TextView priceText;

    public final TextView countText;

    public CircleImageListBinding(
            ConstraintLayout root,
            CircleImageView avatarImage,
            ImageView icon,
            LinearLayout sectionLayout,
            TextView titleText,
            TextView subtitleText,
            TextView priceText,
            TextView countText) {
        this.root = root;
        this.avatarImage = avatarImage;
        this.icon = icon;
        this.sectionLayout = sectionLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.countText = countText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * The layout is inflated without attaching it, so the root takes layout params from parent but
     * is still returned here. When attachToParent is true, parent is added to afterwards and must
     * be non-null, or addView throws NullPointerException.
     */
    public static CircleImageListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.circle_image_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CircleImageListBinding bind(View rootView) {

        // Each lookup first stores its ID in id, so after a break id names the first view that was
        // not found.
        int id;
        missingId: {
            id = ViewIds.avatar_image;
            CircleImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            id = ViewIds.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = ViewIds.section_layout;
            LinearLayout sectionLayout = ViewBindings.findChildViewById(rootView, id);
            if (sectionLayout == null) {
                break missingId;
            }

            // titleText is read from the user_name_text ID, and subtitleText below is read from
            // detail_text.
            id = ViewIds.user_name_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ViewIds.detail_text;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = ViewIds.price_text;
            TextView priceText = ViewBindings.findChildViewById(rootView, id);
            if (priceText == null) {
                break missingId;
            }

            id = ViewIds.count_text;
            TextView countText = ViewBindings.findChildViewById(rootView, id);
            if (countText == null) {
                break missingId;
            }

            return new CircleImageListBinding(
                    (ConstraintLayout) rootView, avatarImage, icon, sectionLayout, titleText,
                    subtitleText, priceText, countText);
        }
        // Example: if avatar_image is found but icon is not, the break leaves id at ViewIds.icon.
        // The message is then the prefix plus that ID's resource name, in package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
