/*
 * Binds the profileHeader layout: a ConstraintLayout root with a Barrier, a circular avatar, two
 * plain TextViews and a bold title. inflate builds the tree, and bind resolves the five children
 * by ID in a fixed order, throwing on the first one absent. The binding is constructed only after
 * all five are found, so every field is non-null.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.lib.view.textview.JiujiMediumBoldTextView;

import de.hdodenhof.circleimageview.CircleImageView;
import res.LayoutIds;
import res.ViewIds;

public final class ProfileHeaderBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootLayout;

    @NonNull public final CircleImageView avatarImage;
    @NonNull public final TextView secondaryText;
    @NonNull public final TextView textView;
    @NonNull public final JiujiMediumBoldTextView boldTextView;
    @NonNull public final Barrier barrier;

    /**
     * Constructor argument order differs from field declaration order; callers must pass barrier,
     * avatar, body text, bold title, then secondary text.
     */
    public ProfileHeaderBinding(@NonNull ConstraintLayout rootLayout, @NonNull Barrier barrier, @NonNull CircleImageView avatarImage, @NonNull TextView textView, @NonNull JiujiMediumBoldTextView boldTextView, @NonNull TextView secondaryText) {
        this.rootLayout=rootLayout;
        this.barrier=barrier;
        this.avatarImage=avatarImage;
        this.textView=textView;
        this.boldTextView=boldTextView;
        this.secondaryText=secondaryText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ProfileHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated detached and added afterwards only when attachToParent is true,
        // in which case parent must not be null.
        View view=inflater.inflate(LayoutIds.profileHeader, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    @NonNull
    public static ProfileHeaderBinding bind(@NonNull View root) {
        int index=0;

        index=ViewIds.barrier;
        // findChildViewById searches root's descendants and yields null when no view carries the
        // ID; the local index records which ID failed so missingId can name it.
        Barrier barrier=ViewBindings.findChildViewById(root, index);
        if (barrier == null) return missingId(root, index);

        index=ViewIds.image;
        CircleImageView avatarImage=ViewBindings.findChildViewById(root, index);
        if (avatarImage == null) return missingId(root, index);

        index=ViewIds.bodyText;
        TextView textView=ViewBindings.findChildViewById(root, index);
        if (textView == null) return missingId(root, index);

        index=ViewIds.boldTitle;
        JiujiMediumBoldTextView boldTextView=ViewBindings.findChildViewById(root, index);
        if (boldTextView == null) return missingId(root, index);

        index=ViewIds.secondaryText;
        TextView secondaryText=ViewBindings.findChildViewById(root, index);
        if (secondaryText == null) return missingId(root, index);

        // Casting root throws ClassCastException if the layout's root is not a ConstraintLayout.
        return new ProfileHeaderBinding((ConstraintLayout)root, barrier, avatarImage, textView, boldTextView, secondaryText);
    }

    @NonNull
    private static ProfileHeaderBinding missingId(@NonNull View root, int id) {
        // getResourceName resolves the ID to its full resource name for the message.
        String name=root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + name);
    }
}
