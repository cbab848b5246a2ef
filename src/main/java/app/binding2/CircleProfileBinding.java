/*
 * Gives typed access to a ConstraintLayout-rooted layout holding an avatar, three text views and a
 * divider. inflate reads LayoutIds.circle_profile and hands the root to bind. bind resolves five
 * child IDs in order and throws NullPointerException naming the first one that is absent.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import res.LayoutIds;
import res.ViewIds;

public final class CircleProfileBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final CircleImageView avatarImage;

    public final TextView nameText;

    public final TextView titleText;

    public final TextView subtitleText;

    /**
     * Declared as a plain View, so a view of any type under the divider ID satisfies the lookup.
     */
    public final View divider;

    public CircleProfileBinding(
            ConstraintLayout root,
            CircleImageView avatarImage,
            TextView nameText,
            TextView titleText,
            TextView subtitleText,
            View divider) {
        this.root = root;
        this.avatarImage = avatarImage;
        this.nameText = nameText;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.divider = divider;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * When attachToParent is true, addView runs before bind. If bind then throws, the view stays
     * attached to parent even though no binding is returned.
     */
    public static CircleProfileBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.circle_profile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CircleProfileBinding bind(View rootView) {

        int id;
        missingId: {
            id = ViewIds.avatar_image;
            CircleImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            // nameText comes from user_name_text, titleText from label_text, and subtitleText from
            // description_text. Renaming one of these IDs in the layout must be matched here.
            id = ViewIds.user_name_text;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = ViewIds.label_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ViewIds.description_text;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = ViewIds.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            // Reached only after all five lookups succeed; the cast assumes the layout root is a
            // ConstraintLayout.
            return new CircleProfileBinding(
                    (ConstraintLayout) rootView, avatarImage, nameText, titleText, subtitleText,
                    divider);
        }
        // Example: if only description_text is absent, the first three lookups pass and id is left
        // at ViewIds.description_text. The thrown message therefore names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
