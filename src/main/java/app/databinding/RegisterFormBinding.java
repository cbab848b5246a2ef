/*
 * Keeps the registration form's three EditTexts in two-way sync with a RegisterInfoBean. The
 * layout's 19 views are mapped into slots and passed to the RegisterBinding superclass. Setting
 * the bean marks a dirty bit and requests a rebind. executeBindings then copies the bean's
 * userName, realName and userMobile into phoneInput, codeInput and passwordInput. Three inverse
 * listeners, installed as text watchers on a full rebind, write edits back to those same
 * properties. mDirtyFlags is guarded by synchronizing on the binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.soldalin.home.bean.RegisterInfoBean;

import app.home.viewmodel.RegisterPresenter;
import res.BindingVariables;
import res.ViewIds;

public class RegisterFormBinding extends RegisterBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.registerToolbar, 4);
    sViewsWithIds.put(ViewIds.registerHeaderLayout, 5);
    sViewsWithIds.put(ViewIds.registerLabelOne, 6);
    sViewsWithIds.put(ViewIds.registerRowOne, 7);
    sViewsWithIds.put(ViewIds.registerLabelTwo, 8);
    sViewsWithIds.put(ViewIds.registerRowTwo, 9);
    sViewsWithIds.put(ViewIds.registerLabelThree, 10);
    sViewsWithIds.put(ViewIds.registerRowThree, 11);
    sViewsWithIds.put(ViewIds.registerLabelFour, 12);
    sViewsWithIds.put(ViewIds.registerRowFour, 13);
    sViewsWithIds.put(ViewIds.registerLabelFive, 14);
    sViewsWithIds.put(ViewIds.registerRadioGroup, 15);
    sViewsWithIds.put(ViewIds.registerRadioFirst, 16);
    sViewsWithIds.put(ViewIds.registerRadioSecond, 17);
    sViewsWithIds.put(ViewIds.registerSubmitButton, 18);
  }
  // Inverse Binding Event Handlers
  public InverseBindingListener userNameListener = new InverseBindingListener() {
    // Runs when phoneInput's text changes and copies the text into registerInfo.userName; it does
    // nothing while no bean is set.
    @Override
    public void onChange() {
      // Inverse of registerInfo.userName
      //         is registerInfo.setUserName((java.lang.String) callbackArg_0)
      java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(phoneInput);
      // localize variables for thread safety
      // registerInfo != null
      boolean registerInfoJavaLangObjectNull = false;
      // registerInfo
      com.soldalin.home.bean.RegisterInfoBean registerInfo = RegisterFormBinding.this.mRegisterInfo;

      registerInfoJavaLangObjectNull = (registerInfo) != (null);
      if (registerInfoJavaLangObjectNull) {

        registerInfo.setUserName(callbackArg_0);
      }
    }
  };
  /**
   * Same pattern: codeInput's text is written to registerInfo.realName.
   */
  public InverseBindingListener realNameListener = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of registerInfo.realName
      //         is registerInfo.setRealName((java.lang.String) callbackArg_0)
      java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(codeInput);
      // localize variables for thread safety
      // registerInfo != null
      boolean registerInfoJavaLangObjectNull = false;
      // registerInfo
      com.soldalin.home.bean.RegisterInfoBean registerInfo = RegisterFormBinding.this.mRegisterInfo;

      registerInfoJavaLangObjectNull = (registerInfo) != (null);
      if (registerInfoJavaLangObjectNull) {

        registerInfo.setRealName(callbackArg_0);
      }
    }
  };
  /**
   * Same pattern: passwordInput's text is written to registerInfo.userMobile.
   */
  public InverseBindingListener mobileListener = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of registerInfo.userMobile
      //         is registerInfo.setUserMobile((java.lang.String) callbackArg_0)
      java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(passwordInput);
      // localize variables for thread safety
      // registerInfo != null
      boolean registerInfoJavaLangObjectNull = false;
      // registerInfo
      com.soldalin.home.bean.RegisterInfoBean registerInfo = RegisterFormBinding.this.mRegisterInfo;

      registerInfoJavaLangObjectNull = (registerInfo) != (null);
      if (registerInfoJavaLangObjectNull) {

        registerInfo.setUserMobile(callbackArg_0);
      }
    }
  };

  /**
   * Dirty bits: 0x1 marks a new registerInfo and 0x4 a full invalidation. The field starts at -1
   * (all bits set), but invalidateAll in the constructor overwrites it with 0x4.
   */
  public long mDirtyFlags = -1L;
  // views
  @NonNull
  public final LinearLayout rootLayout;

  public RegisterFormBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // 19 is the number of binding slots, indices 0 to 18, which matches the highest slot in
    // sViewsWithIds.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
  }
  public RegisterFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each slot is cast to the view type the superclass constructor expects in that position, so
    // the slot numbers and this argument order must change together.
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[18]
        , (com.ch999.commonUI.toolbar.CustomToolBar) bindings[4]
        , (android.widget.EditText) bindings[1]
        , (android.widget.EditText) bindings[3]
        , (android.widget.EditText) bindings[2]
        , (android.widget.RelativeLayout) bindings[7]
        , (android.widget.RelativeLayout) bindings[9]
        , (android.widget.RelativeLayout) bindings[11]
        , (android.widget.RelativeLayout) bindings[13]
        , (android.widget.RadioButton) bindings[17]
        , (android.widget.RadioGroup) bindings[15]
        , (android.widget.RadioButton) bindings[16]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[14]
        , (android.widget.RelativeLayout) bindings[5]
        );
    // Clears the binding tags that were used to locate these views.
    this.phoneInput.setTag(null);
    this.codeInput.setTag(null);
    this.passwordInput.setTag(null);
    this.rootLayout = (LinearLayout) bindings[0];
    rootLayout.setTag(null);
    // Records this binding on the root view so it can be looked up from the view later.
    setRootTag(root);
    // Sets the dirty bits to 0x4 and schedules the first executeBindings, which fills the inputs
    // and installs the watchers.
    invalidateAll();
  }
  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Returns true only for the two variables this layout declares; any other id is ignored and
    // reported as false.
    if (BindingVariables.registerInfo == variableId) {
      setRegisterInfo((RegisterInfoBean) variable);
    }
    else if (BindingVariables.viewModel == variableId) {
      setViewModel((RegisterPresenter) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Stores the bean and sets bit 0x1. The next executeBindings then refreshes the three texts
   * without reinstalling the watchers.
   */
  @Override
  public void setRegisterInfo(@Nullable RegisterInfoBean RegisterInfo) {
    this.mRegisterInfo = RegisterInfo;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BindingVariables.registerInfo);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are tracked (local field count 0), so a field change never triggers a
    // rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Reads and clears the dirty bits under the lock, so changes made during this pass set fresh
    // bits and schedule another pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String registerInfoUserMobile = null;
    java.lang.String registerInfoRealName = null;
    java.lang.String registerInfoUserName = null;
    com.soldalin.home.bean.RegisterInfoBean registerInfo = this.mRegisterInfo;

    // 0x5 covers a new bean (0x1) and a full invalidation (0x4). For example, after
    // setRegisterInfo the flags are 0x1, and 0x1 & 0x5 = 1, so the texts update. A null bean
    // leaves all three strings null, which clears the inputs.
    if ((dirtyFlags & 0x5L) != 0) {

        if (registerInfo != null) {
          // read registerInfo.userMobile
          registerInfoUserMobile = registerInfo.getUserMobile();
          // read registerInfo.realName
          registerInfoRealName = registerInfo.getRealName();
          // read registerInfo.userName
          registerInfoUserName = registerInfo.getUserName();
        }
    }
    if ((dirtyFlags & 0x5L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phoneInput, registerInfoUserName);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.codeInput, registerInfoRealName);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.passwordInput, registerInfoUserMobile);
    }
    // Watchers are installed only on a full invalidation, such as at construction, not on every
    // bean change.
    if ((dirtyFlags & 0x4L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.phoneInput, null, null, null, userNameListener);
      androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.codeInput, null, null, null, realNameListener);
      androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.passwordInput, null, null, null, mobileListener);
    }
  }
  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigns instead of OR-ing, so only 0x4 is set; 0x4 alone still passes both checks in
      // executeBindings.
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  /**
   * Only stores the presenter: no dirty bit is set, and executeBindings does not read it.
   */
  public void setViewModel(@Nullable RegisterPresenter ViewModel) {
    this.mViewModel = ViewModel;
  }

}
