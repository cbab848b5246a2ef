/*
 * Abstract data binding for the activity_loading layout that holds a logo image, a message text
 * and a nested PermissionDialogBinding, plus a LaunchInfo handler; PermissionLoadingBinding
 * supplies the concrete views and the setter.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ch999.soldalin.R;
import com.ch999.soldalin.user.view.activity.LoginActivity;

public abstract class LoadingBinding extends ViewDataBinding {
    @NonNull
    public final ImageView logoImage;
    @NonNull
    public final TextView messageText;
    @NonNull
    public final PermissionDialogBinding loadingLayout;
    /**
     * Null until a subclass setter such as setClickHandler assigns it.
     */
    public LoginActivity.LaunchInfo clickHandler;

    public LoadingBinding(Object bindingComponent, View rootView, int localFieldCount,
                          ImageView logo, TextView message, PermissionDialogBinding loading) {
        super(bindingComponent, rootView, localFieldCount);
        this.logoImage = logo;
        this.messageText = message;
        this.loadingLayout = loading;
    }

    @NonNull
    public static LoadingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithDataBindingComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LoadingBinding inflateWithDataBindingComponent(
            @NonNull LayoutInflater inflater,
            @Nullable Object component) {

        // Inflates with no parent and without attaching, so the caller must add the returned
        // binding's root view to a view tree itself.
        return ViewDataBinding.inflateInternal(
                inflater, R.layout.activity_loading, null, false, component);
    }

}
