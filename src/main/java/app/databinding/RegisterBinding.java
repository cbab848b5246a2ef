/*
 * Declares, as an abstract ViewDataBinding, eighteen typed view references and two bound variables
 * for a registration layout. The views arrive through the constructor and stay final. The
 * registration data and presenter are mutable public fields, and a subclass must implement
 * setRegisterInfo.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ch999.commonUI.toolbar.CustomToolBar;
import com.soldalin.home.bean.RegisterInfoBean;

import app.home.viewmodel.RegisterPresenter;

public abstract class RegisterBinding extends ViewDataBinding {
  public final Button submitButton;

  public final CustomToolBar toolBar;

  public final EditText phoneInput;

  public final EditText codeInput;

  public final EditText passwordInput;

  public final RelativeLayout agreementLayout;

  public final RelativeLayout phoneLayout;

  public final RelativeLayout codeLayout;

  public final RelativeLayout passwordLayout;

  public final RadioButton maleRadio;

  public final RadioGroup genderGroup;

  public final RadioButton femaleRadio;

  public final TextView titleText;

  public final TextView hintText;

  public final TextView errorText;

  public final TextView agreementText;

  public final TextView linkText;

  public final RelativeLayout footerLayout;

  /**
   * Current registration data. getRegisterInfo returns it, and it stays null until something
   * assigns it.
   */
  public RegisterInfoBean mRegisterInfo;

  /**
   * No setter or getter for the presenter is declared here, so it is only assigned directly or by
   * a subclass.
   */
  public RegisterPresenter mViewModel;

  public RegisterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button submitButton, CustomToolBar toolBar, EditText phoneInput, EditText codeInput,
      EditText passwordInput, RelativeLayout agreementLayout, RelativeLayout phoneLayout,
      RelativeLayout codeLayout, RelativeLayout passwordLayout, RadioButton maleRadio,
      RadioGroup genderGroup, RadioButton femaleRadio, TextView titleText, TextView hintText,
      TextView errorText, TextView agreementText, TextView linkText, RelativeLayout footerLayout) {
    // Passed straight to ViewDataBinding, which uses _localFieldCount to size how many observable
    // fields it can track for this binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.submitButton = submitButton;
    this.toolBar = toolBar;
    this.phoneInput = phoneInput;
    this.codeInput = codeInput;
    this.passwordInput = passwordInput;
    this.agreementLayout = agreementLayout;
    this.phoneLayout = phoneLayout;
    this.codeLayout = codeLayout;
    this.passwordLayout = passwordLayout;
    this.maleRadio = maleRadio;
    this.genderGroup = genderGroup;
    this.femaleRadio = femaleRadio;
    this.titleText = titleText;
    this.hintText = hintText;
    this.errorText = errorText;
    this.agreementText = agreementText;
    this.linkText = linkText;
    this.footerLayout = footerLayout;
  }

  /**
   * Subclasses decide how storing the data works. getRegisterInfo only reads mRegisterInfo, so an
   * implementation must write that field for the getter to reflect the new value.
   */
  public abstract void setRegisterInfo(RegisterInfoBean registerInfo);

  public RegisterInfoBean getRegisterInfo() {
    return mRegisterInfo;
  }
}
