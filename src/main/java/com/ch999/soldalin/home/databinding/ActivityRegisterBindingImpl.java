/*
 * Connects the register layout's views to a RegisterInfoBean held in mUserInfo, in both
 * directions. The constructor maps the inflated views into a 19-slot array and hands them to the
 * base class. It then calls invalidateAll, so the first executeBindings pass copies bean values
 * into the three EditTexts and two RadioButtons and also attaches listeners. Later setUserInfo
 * calls set dirty bit 0x1 and request a rebind, which pushes fresh values without reattaching
 * listeners. Going the other way, each inverse listener copies the widget's current text or
 * checked state back into the bean through a setter whenever the user changes it.
 */
package com.ch999.soldalin.home.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.ch999.soldalin.home.BR;
import com.ch999.soldalin.home.R;

public class ActivityRegisterBindingImpl extends ActivityRegisterBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Keys are view resource ids and values are slots in the bindings array. Slots 6 to 18 are
        // filled by id lookup. Slots 0 to 5 (the root, the three EditTexts and the two
        // RadioButtons) have no entry here and are located by their layout tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.custom_toolbar, 6);
        sViewsWithIds.put(R.id.top, 7);
        sViewsWithIds.put(R.id.title, 8);
        sViewsWithIds.put(R.id.item1, 9);
        sViewsWithIds.put(R.id.title1, 10);
        sViewsWithIds.put(R.id.item2, 11);
        sViewsWithIds.put(R.id.title2, 12);
        sViewsWithIds.put(R.id.item3, 13);
        sViewsWithIds.put(R.id.title3, 14);
        sViewsWithIds.put(R.id.item4, 15);
        sViewsWithIds.put(R.id.title4, 16);
        sViewsWithIds.put(R.id.radio_group, 17);
        sViewsWithIds.put(R.id.btn_register_customer, 18);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityRegisterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 19 covers slots 0 through 18, one past the highest index stored in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ActivityRegisterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the base class this binding watches no observable local fields, which
        // matches onFieldChange always returning false. Each cast takes a fixed slot, so these
        // slot numbers must agree with the lookup table and the layout.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[18]
            , (com.ch999.commonUI.toolbar.CustomToolBar) bindings[6]
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[2]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.RadioButton) bindings[5]
            , (android.widget.RadioGroup) bindings[17]
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[16]
            , (android.widget.RelativeLayout) bindings[7]
            );
        // Once the tagged views have been located, their tags are cleared so they no longer carry
        // the binding markers.
        this.customerNickName.setTag(null);
        this.customerRealName.setTag(null);
        this.customerRealPhone.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.radioFemale.setTag(null);
        this.radioMale.setTag(null);
        setRootTag(root);
        // Field initializers have already set mDirtyFlags to all ones. invalidateAll replaces that
        // with 0x4, so the first pass installs the listeners. Because 0x4 also falls inside the
        // 0x5 mask, that pass writes the bean values too, all null or false while no bean is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing drops any pending 0x1 bit. Nothing is lost, because
                // 0x4 alone passes both the 0x5 and the 0x4 tests in executeBindings.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit, including the setup bit 0x4, counts as pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the userInfo and viewModel ids are accepted; any other id returns false. A value of
        // the wrong type for a matched id fails the cast with a ClassCastException.
        if (BR.userInfo == variableId) {
            setUserInfo((com.soldalin.home.bean.RegisterInfoBean) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.soldalin.home.viewmodel.RegisterViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUserInfo(@Nullable com.soldalin.home.bean.RegisterInfoBean UserInfo) {
        // The field is written before the dirty bit, so executeBindings, which reads mUserInfo
        // after taking the flags, sees this bean. Null is allowed: the next pass then writes null
        // text and unchecked states to the views.
        this.mUserInfo = UserInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of userInfo are told it changed, then requestRebind schedules executeBindings.
        notifyPropertyChanged(BR.userInfo);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.soldalin.home.viewmodel.RegisterViewModel ViewModel) {
        // Only stores the view model: no dirty bit is set, no rebind is requested, and
        // executeBindings never reads mViewModel, so changing it alone updates no view.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields there is nothing to react to, so every change report is ignored.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and reset under the lock. A setUserInfo that runs during this pass
        // therefore sets its bit afresh and gets its own later pass, instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String userInfoUserMobile = null;
        java.lang.String userInfoUserName = null;
        boolean userInfoWoman = false;
        boolean userInfoMan = false;
        // mUserInfo is read once into a local, so every getter below uses the same bean even if
        // the field is replaced mid-pass.
        com.soldalin.home.bean.RegisterInfoBean userInfo = mUserInfo;
        java.lang.String userInfoRealName = null;

        // Mask 0x5 is bit 0x1 (userInfo changed) or bit 0x4 (full refresh). Example: after
        // setUserInfo the flags are 0x1. Since 0x1 & 0x5 = 0x1, values are read and written; since
        // 0x1 & 0x4 = 0, the listener block below is skipped.
        if ((dirtyFlags & 0x5L) != 0) {



                // With a null bean the locals keep their defaults, so the views receive null text
                // and false checked states.
                if (userInfo != null) {
                    // read userInfo.man
                    userInfoMan = userInfo.getMan();
                    // read userInfo.woman
                    userInfoWoman = userInfo.getWoman();
                    // read userInfo.userMobile
                    userInfoUserMobile = userInfo.getUserMobile();
                    // read userInfo.realName
                    userInfoRealName = userInfo.getRealName();
                    // read userInfo.userName
                    userInfoUserName = userInfo.getUserName();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.customerNickName, userInfoUserName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.customerRealName, userInfoRealName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.customerRealPhone, userInfoUserMobile);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.radioFemale, userInfoWoman);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.radioMale, userInfoMan);
        }
        // Only invalidateAll sets bit 0x4, so the text watchers and checked listeners are attached
        // at setup or after a full invalidation, not on every bean change.
        if ((dirtyFlags & 0x4L) != 0) {

            // The before, on and after text callbacks are all null. Only the inverse listener is
            // passed, so each text change writes back to the bean.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.customerNickName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, customerNickNameandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.customerRealName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, customerRealNameandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.customerRealPhone, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, customerRealPhoneandroidTextAttrChanged);
            // No extra OnCheckedChangeListener is given, only the inverse listener that copies
            // isChecked into the bean.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.radioFemale, (android.widget.CompoundButton.OnCheckedChangeListener)null, radioFemaleandroidCheckedAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.radioMale, (android.widget.CompoundButton.OnCheckedChangeListener)null, radioMaleandroidCheckedAttrChanged);
        }
    }
    // Inverse Binding Event Handlers
    private InverseBindingListener customerNickNameandroidTextAttrChanged = new InverseBindingListener() {
        // Reads the nickname EditText as a String and stores it with setUserName. When no bean is
        // set, the edit stays in the widget only.
        @Override
        public void onChange() {
            // Inverse of userInfo.userName
            //         is userInfo.setUserName((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(customerNickName);
            // localize variables for thread safety
            // userInfo != null
            boolean userInfoJavaLangObjectNull = false;
            // userInfo
            com.soldalin.home.bean.RegisterInfoBean userInfo = mUserInfo;



            // The check uses the local copy, so a setUserInfo(null) that runs after the read
            // cannot make the setter call fail.
            userInfoJavaLangObjectNull = (userInfo) != (null);
            if (userInfoJavaLangObjectNull) {




                userInfo.setUserName(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    private InverseBindingListener customerRealNameandroidTextAttrChanged = new InverseBindingListener() {
        // Same pattern for the real-name field, written through setRealName.
        @Override
        public void onChange() {
            // Inverse of userInfo.realName
            //         is userInfo.setRealName((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(customerRealName);
            // localize variables for thread safety
            // userInfo != null
            boolean userInfoJavaLangObjectNull = false;
            // userInfo
            com.soldalin.home.bean.RegisterInfoBean userInfo = mUserInfo;



            userInfoJavaLangObjectNull = (userInfo) != (null);
            if (userInfoJavaLangObjectNull) {




                userInfo.setRealName(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    private InverseBindingListener customerRealPhoneandroidTextAttrChanged = new InverseBindingListener() {
        // Same pattern for the phone field, written through setUserMobile.
        @Override
        public void onChange() {
            // Inverse of userInfo.userMobile
            //         is userInfo.setUserMobile((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(customerRealPhone);
            // localize variables for thread safety
            // userInfo != null
            boolean userInfoJavaLangObjectNull = false;
            // userInfo
            com.soldalin.home.bean.RegisterInfoBean userInfo = mUserInfo;



            userInfoJavaLangObjectNull = (userInfo) != (null);
            if (userInfoJavaLangObjectNull) {




                userInfo.setUserMobile(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    private InverseBindingListener radioFemaleandroidCheckedAttrChanged = new InverseBindingListener() {
        // Copies the female button's checked state into setWoman. The male button has its own
        // listener, so the bean receives two separate booleans.
        @Override
        public void onChange() {
            // Inverse of userInfo.woman
            //         is userInfo.setWoman((boolean) callbackArg_0)
            boolean callbackArg_0 = radioFemale.isChecked();
            // localize variables for thread safety
            // userInfo
            com.soldalin.home.bean.RegisterInfoBean userInfo = mUserInfo;
            // userInfo != null
            boolean userInfoJavaLangObjectNull = false;



            userInfoJavaLangObjectNull = (userInfo) != (null);
            if (userInfoJavaLangObjectNull) {




                userInfo.setWoman(((boolean) (callbackArg_0)));
            }
        }
    };
    private InverseBindingListener radioMaleandroidCheckedAttrChanged = new InverseBindingListener() {
        // Mirror of the female listener, writing through setMan.
        @Override
        public void onChange() {
            // Inverse of userInfo.man
            //         is userInfo.setMan((boolean) callbackArg_0)
            boolean callbackArg_0 = radioMale.isChecked();
            // localize variables for thread safety
            // userInfo
            com.soldalin.home.bean.RegisterInfoBean userInfo = mUserInfo;
            // userInfo != null
            boolean userInfoJavaLangObjectNull = false;



            userInfoJavaLangObjectNull = (userInfo) != (null);
            if (userInfoJavaLangObjectNull) {




                userInfo.setMan(((boolean) (callbackArg_0)));
            }
        }
    };
    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x4 before any pass
     * runs. Outside field initialization it is read and written only under synchronized(this). Bit
     * 0x2 appears in the mapping below, but no method here sets it.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): userInfo
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
