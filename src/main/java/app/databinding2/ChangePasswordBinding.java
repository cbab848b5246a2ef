/*
 * Declares typed view references and bound variables for the change-password screen layout. The
 * views are a submit button, a toolbar, four text inputs with four images, five labels and two
 * container layouts. The constructor receives each view already located and passes the component,
 * root and observable-field count up to ViewDataBinding. ChangePasswordBindingImpl supplies the
 * views and implements the two variable setters. Callers reach views through the public final
 * fields, and give the binding its click handler and presenter through setHandler and
 * setViewModel.
 */
package app.databinding2;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ch999.commonUI.toolbar.CustomToolBar;
import com.ch999.soldalin.base.vew.widget.RoundButton;
import com.ch999.soldalin.user.view.activity.ChangePasswordActivity;

import app.user.presenter.ChangePasswordPresenter2;

public abstract class ChangePasswordBinding extends ViewDataBinding {
    @NonNull
    public final RoundButton submitButton;
    @NonNull
    public final CustomToolBar toolbar;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final EditText firstEditText;

    @NonNull
    public final TextView thirdText;

    @NonNull
    public final EditText secondEditText;

    @NonNull
    public final ImageView firstImage;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final EditText thirdEditText;

    @NonNull
    public final TextView fourthText;

    @NonNull
    public final EditText fourthEditText;

    @NonNull
    public final ImageView secondImage;

    @NonNull
    public final ImageView thirdImage;

    @NonNull
    public final ImageView fourthImage;

    @NonNull
    public final TextView fifthText;

    /**
     * Stores each view exactly as passed. The parameter order differs from the field declaration
     * order, so a subclass must match arguments by position, not by field order. contentLayout and
     * containerLayout are declared below the constructor but, being final, must still be assigned
     * here.
     */
    public ChangePasswordBinding(
            @Nullable Object dataBindingComponent,
            @NonNull View root,
            int localFieldCount,
            @NonNull RoundButton submitButton,
            @NonNull EditText firstEditText,
            @NonNull EditText secondEditText,
            @NonNull EditText thirdEditText,
            @NonNull EditText fourthEditText,
            @NonNull ImageView firstImage,
            @NonNull ImageView secondImage,
            @NonNull ImageView thirdImage,
            @NonNull ImageView fourthImage,
            @NonNull LinearLayout contentLayout,
            @NonNull TextView firstText,
            @NonNull TextView secondText,
            @NonNull TextView thirdText,
            @NonNull TextView fourthText,
            @NonNull ConstraintLayout containerLayout,
            @NonNull TextView fifthText,
            @NonNull CustomToolBar toolbar
    ) {
        super(dataBindingComponent, root, localFieldCount);
        this.submitButton = submitButton;
        this.firstEditText = firstEditText;
        this.secondEditText = secondEditText;
        this.thirdEditText = thirdEditText;
        this.fourthEditText = fourthEditText;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
        this.fourthImage = fourthImage;
        this.contentLayout = contentLayout;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.containerLayout = containerLayout;
        this.fifthText = fifthText;
        this.toolbar = toolbar;
    }

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final ConstraintLayout containerLayout;
    /**
     * Click handler read by executeBindings in ChangePasswordBindingImpl. While it is null, that
     * pass leaves the submit button and the four images without click listeners.
     */
    @Nullable
    public ChangePasswordActivity.ChangePasswordHandler handler;
    /**
     * Presenter reference kept on the binding. In ChangePasswordBindingImpl, setting it marks
     * nothing dirty and causes no rebind.
     */
    @Nullable
    public ChangePasswordPresenter2 viewModel;
    /**
     * Implementations store the handler and schedule a rebind, so the views' click listeners
     * follow the new value.
     */
    public abstract void setHandler(@Nullable ChangePasswordActivity.ChangePasswordHandler handler);

    public abstract void setViewModel(@Nullable ChangePasswordPresenter2 viewModel);
}
