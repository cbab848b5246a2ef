/*
 * Declares the view references and the handler variable for the change-password-by-code layout.
 * The views are two buttons, a toolbar, three text inputs, two images, four labels and three
 * layouts. The static inflate methods build LayoutRes.change_password_by_code through
 * ViewDataBinding.inflateInternal, which returns the binding for that layout. The constructor only
 * stores the views it is given. Callers attach behaviour by passing an ActionHandler to
 * setHandler, which the implementation turns into click listeners on the next rebind.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ch999.commonUI.toolbar.CustomToolBar;
import com.ch999.soldalin.base.vew.widget.RoundButton;
import com.ch999.soldalin.user.view.activity.ChangePasswordByCodeActivity;

import app.res2.LayoutRes;

public abstract class ChangePasswordByCodeBinding extends ViewDataBinding {
    @NonNull
    public final RoundButton primaryButton;
    @NonNull
    public final RoundButton secondaryButton;

    @NonNull
    public final CustomToolBar toolbar;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final EditText firstEditText;

    @NonNull
    public final ConstraintLayout firstLayout;

    @NonNull
    public final EditText secondEditText;

    @NonNull
    public final ImageView secondImage;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final EditText thirdEditText;

    @NonNull
    public final ImageView firstImage;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final ConstraintLayout secondLayout;

    @NonNull
    public final TextView thirdText;
    /**
     * Current action handler. While it is null, the implementation's executeBindings leaves the
     * clickable views without listeners.
     */
    @Nullable
    public ChangePasswordByCodeActivity.ActionHandler handler;

    /**
     * Views arrive in an order unlike the field declaration order, so a subclass must pass them
     * positionally to match these parameters.
     */
    public ChangePasswordByCodeBinding(
            @Nullable Object dataBindingComponent,
            @NonNull View root,
            int localFieldCount,
            @NonNull RoundButton primaryButton,
            @NonNull RoundButton secondaryButton,
            @NonNull TextView firstText,
            @NonNull EditText firstEditText,
            @NonNull EditText secondEditText,
            @NonNull EditText thirdEditText,
            @NonNull LinearLayout contentLayout,
            @NonNull ImageView secondImage,
            @NonNull ImageView firstImage,
            @NonNull ConstraintLayout firstLayout,
            @NonNull TextView secondText,
            @NonNull ConstraintLayout secondLayout,
            @NonNull TextView thirdText,
            @NonNull CustomToolBar toolbar,
            @NonNull TextView titleText
    ) {
        super(dataBindingComponent, root, localFieldCount);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.firstText = firstText;
        this.firstEditText = firstEditText;
        this.secondEditText = secondEditText;
        this.thirdEditText = thirdEditText;
        this.contentLayout = contentLayout;
        this.secondImage = secondImage;
        this.firstImage = firstImage;
        this.firstLayout = firstLayout;
        this.secondText = secondText;
        this.secondLayout = secondLayout;
        this.thirdText = thirdText;
        this.toolbar = toolbar;
        this.titleText = titleText;
    }

    /**
     * Uses the process-wide default component from DataBindingUtil and delegates to the
     * two-argument overload.
     */
    @NonNull
    public static ChangePasswordByCodeBinding inflate(
            @NonNull LayoutInflater inflater
    ) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ChangePasswordByCodeBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable Object dataBindingComponent
    ) {
        // Inflates with no parent and attachToParent false. The root therefore has no parent
        // layout params, and the caller must add binding.getRoot() to a container itself.
        return ViewDataBinding.inflateInternal(
                inflater,
                LayoutRes.change_password_by_code,
                null,
                false,
                dataBindingComponent
        );
    }

    /**
     * Implementations store the handler and schedule a rebind that reattaches the click listeners.
     */
    public abstract void setHandler(@Nullable ChangePasswordByCodeActivity.ActionHandler handler);
}
