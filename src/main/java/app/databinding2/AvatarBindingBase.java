package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The views of an avatar row (image, name, description) that AvatarItemBinding fills.
 */
public abstract class AvatarBindingBase extends ViewDataBinding {
    @NonNull
    public final CircleImageView avatarImage;
    @NonNull
    public final TextView avatarName;
    @NonNull
    public final TextView avatarDesc;

    protected AvatarBindingBase(@Nullable Object bindingComponent, View root, int localFieldCount,
            CircleImageView avatarImage, TextView avatarName, TextView avatarDesc) {
        super(bindingComponent, root, localFieldCount);
        this.avatarImage = avatarImage;
        this.avatarName = avatarName;
        this.avatarDesc = avatarDesc;
    }
}
