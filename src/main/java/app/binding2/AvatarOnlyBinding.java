/*
 * Binds the avatarOnly layout, whose root view is itself the CircleImageView. inflate produces
 * that view and bind wraps it, so rootImage, aliasImage and getRoot all hand back one object.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import res.LayoutIds;

public final class AvatarOnlyBinding implements ViewBinding {
    @NonNull public final CircleImageView rootImage;

    @NonNull public final CircleImageView aliasImage;

    public AvatarOnlyBinding(@NonNull CircleImageView rootImage, @NonNull CircleImageView aliasImage) {
        this.rootImage=rootImage;
        this.aliasImage=aliasImage;
    }

    @Override
    @NonNull
    public CircleImageView getRoot() {
        return rootImage;
    }

    @NonNull
    public static AvatarOnlyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View view=inflater.inflate(LayoutIds.avatarOnly, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    @NonNull
    public static AvatarOnlyBinding bind(@NonNull View root) {
        if (root == null) throw new NullPointerException("rootView");
        // The cast throws ClassCastException if root is not a CircleImageView. The same reference
        // fills both constructor arguments, so rootImage and aliasImage are always identical.
        CircleImageView aliasImage=(CircleImageView)root;
        return new AvatarOnlyBinding(aliasImage, aliasImage);
    }
}
