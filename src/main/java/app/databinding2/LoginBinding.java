/*
 * Abstract data-binding base for a login layout. It holds final references to the phone and
 * password rows, their labels and inputs, the clear and show-password icons, a remember checkbox,
 * a long-press view and a forgot-password text. It also has three mutable binding variables. A
 * subclass fills the views through the constructor and implements the three setters.
 */
package app.databinding2;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.user.presenter.LoginViewModel;

import com.ch999.soldalin.user.view.activity.LoginActivity;
import com.ch999.soldalin.user.view.weight.LongPressView;

public abstract class LoginBinding extends ViewDataBinding {
  public final TextView forgotPasswordText;

  public final LongPressView holdButton;

  public final CheckBox rememberCheck;

  public final EditText passwordInput;

  public final LinearLayout phoneLayout;

  public final EditText phoneInput;

  public final TextView phoneLabel;

  public final LinearLayout passwordLayout;

  public final TextView passwordLabel;

  /**
   * viewModel, handler and callback are plain public fields, so assigning one directly runs none
   * of its setter's code.
   */
  public LoginViewModel viewModel;

  public LoginActivity.LaunchInfo handler;

  public LoginActivity.ClickHandler callback;

  public final ImageView clearPhoneIcon;

  public final ImageView showPasswordIcon;

  /**
   * Views are passed positionally in this parameter order, which differs from the field
   * declaration order above.
   */
  public LoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox rememberCheck, LinearLayout phoneLayout,
      TextView phoneLabel, LinearLayout passwordLayout,
      TextView passwordLabel, EditText phoneInput, EditText passwordInput,
      ImageView clearPhoneIcon, ImageView showPasswordIcon,
      LongPressView holdButton, TextView forgotPasswordText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.forgotPasswordText = forgotPasswordText;
    this.holdButton = holdButton;
    this.rememberCheck = rememberCheck;
    this.phoneLayout = phoneLayout;
    this.phoneLabel = phoneLabel;
    this.passwordLayout = passwordLayout;
    this.passwordLabel = passwordLabel;
    this.phoneInput = phoneInput;
    this.passwordInput = passwordInput;
    this.clearPhoneIcon = clearPhoneIcon;
    this.showPasswordIcon = showPasswordIcon;
  }

  public abstract void setViewModel(LoginViewModel viewModel);

  public abstract void setHandler(LoginActivity.LaunchInfo handler);

  public abstract void setCallback(LoginActivity.ClickHandler callback);
}
