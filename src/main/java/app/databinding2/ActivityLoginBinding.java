package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.user.presenter.LoginViewModel;

import com.ch999.soldalin.R;
import com.ch999.soldalin.user.view.activity.LoginActivity;
import com.ch999.soldalin.user.view.weight.LongPressView;

/**
 * Binding of activity_login: the app and company names come from handler, the password toggle,
 * forgot-password text and login button call the callback's handlers.
 */
public class ActivityLoginBinding extends LoginBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.login_remember_check, 3);
        sViewsWithIds.put(R.id.login_phone_layout, 4);
        sViewsWithIds.put(R.id.login_agreement_text, 5);
        sViewsWithIds.put(R.id.login_password_layout, 6);
        sViewsWithIds.put(R.id.login_button, 7);
        sViewsWithIds.put(R.id.login_phone_input, 8);
        sViewsWithIds.put(R.id.login_password_input, 9);
        sViewsWithIds.put(R.id.login_clear_phone, 10);
        sViewsWithIds.put(R.id.login_show_password, 11);
        sViewsWithIds.put(R.id.login_hold_button, 12);
        sViewsWithIds.put(R.id.login_forgot_password, 13);
    }

    @NonNull
    private final TextView appNameText;
    @NonNull
    private final TextView companyNameText;
    private long mDirtyFlags = -1L;

    public ActivityLoginBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private ActivityLoginBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (CheckBox) bindings[3], (LinearLayout) bindings[4], (TextView) bindings[5],
                (LinearLayout) bindings[6], (TextView) bindings[7], (EditText) bindings[8],
                (EditText) bindings[9], (ImageView) bindings[10], (ImageView) bindings[11],
                (LongPressView) bindings[12], (TextView) bindings[13]);
        this.appNameText = (TextView) bindings[1];
        this.appNameText.setTag(null);
        this.companyNameText = (TextView) bindings[2];
        this.companyNameText.setTag(null);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    public void setViewModel(LoginViewModel viewModel) {
        this.viewModel = viewModel;
        invalidateAll();
    }

    @Override
    public void setHandler(LoginActivity.LaunchInfo handler) {
        this.handler = handler;
        invalidateAll();
    }

    @Override
    public void setCallback(LoginActivity.ClickHandler callback) {
        this.callback = callback;
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /** handler and callback are public fields the activity may set directly, so they are read here. */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        LoginActivity.LaunchInfo info = handler;
        appNameText.setText(info != null ? info.getAppName() : null);
        companyNameText.setText(info != null ? info.getCompanyName() : null);
        final LoginActivity.ClickHandler click = callback;
        showPasswordIcon.setOnClickListener(click == null ? null : click::onTogglePasswordVisibility);
        forgotPasswordText.setOnClickListener(click == null ? null : click::onChangePasswordClick);
        passwordLabel.setOnClickListener(click == null ? null : click::onLoginClick);
    }
}
