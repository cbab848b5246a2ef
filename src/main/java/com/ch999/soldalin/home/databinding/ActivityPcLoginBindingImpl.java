/*
 * Copies fields of a login data object into the toolbar title, two labels and two buttons, and
 * wires both buttons to a click handler. Setters and change callbacks only set bits in mDirtyFlags
 * and request a rebind. executeBindings later takes and clears those bits and refreshes only the
 * views whose bits are set. The login data object is watched in local slot 0, so a change to one
 * of its properties marks only the matching view. Bit 0x80 stands for a full refresh and appears
 * in every mask.
 */
package com.ch999.soldalin.home.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ch999.soldalin.home.BR;

public class ActivityPcLoginBindingImpl extends ActivityPcLoginBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts and no id-only views, so mapBindings collects just the
        // tagged bound views.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    @Nullable
    private OnClickListenerImpl mHandlerCancelLoginAndroidViewViewOnClickListener;
    /**
     * Both listener objects are created once and reused; each rebind only swaps the handler held
     * inside them.
     */
    @Nullable
    private OnClickListenerImpl1 mHandlerConfirmLoginAndroidViewViewOnClickListener;
    // state
    private long mDirtyFlags = -1L;
    public ActivityPcLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Scans the root for six bound views and returns them in an array indexed by binding
        // position.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityPcLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable slot, which loginData uses. Indices are 0 root layout, 1
        // toolbar, 2 label, 3 subtitle, 4 confirm button, 5 cancel button.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (com.ch999.commonUI.toolbar.CustomToolBar) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // Clearing the binding tags marks these views as claimed. The root instead gets this
        // binding as its tag through setRootTag.
        this.btnLoginCancel.setTag(null);
        this.btnLoginConfirm.setTag(null);
        this.customToolbar.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvLoginLabel.setTag(null);
        this.tvLoginSubTitle.setTag(null);
        setRootTag(root);
        // Forces the first pass to fill every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, since 0x80 alone already selects every update
                // block.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has work left.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Generic entry keyed by BR ids. It returns false for an id this layout does not declare, so
     * the caller can tell the value was ignored.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.handler == variableId) {
            setHandler((com.soldalin.home.activity.PcLoginActivity.ClickHandler) variable);
        }
        else if (BR.loginData == variableId) {
            setLoginData((com.soldalin.home.activity.PcLoginActivity.LoginData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHandler(@Nullable com.soldalin.home.activity.PcLoginActivity.ClickHandler Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // Only the listener blocks, masked with 0x82, depend on this bit.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }
    public void setLoginData(@Nullable com.soldalin.home.activity.PcLoginActivity.LoginData LoginData) {
        // Moves slot 0's change listener from the old object to the new one. Changes in a replaced
        // object then no longer reach this binding.
        updateRegistration(0, LoginData);
        this.mLoginData = LoginData;
        synchronized(this) {
            // 0x1 is part of every loginData mask, so a new object refreshes all five text
            // targets.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.loginData);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLoginData((com.soldalin.home.activity.PcLoginActivity.LoginData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoginData(com.soldalin.home.activity.PcLoginActivity.LoginData LoginData, int fieldId) {
        // BR._all means every property changed, which is handled like replacing the whole object.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.title) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.label) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.subLabel) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.loginTxt) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.cancelTxt) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        // Properties this layout does not display are ignored and cause no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset happen under the lock. A change arriving during this pass therefore
        // sets fresh bits for a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.soldalin.home.activity.PcLoginActivity.ClickHandler handler = mHandler;
        java.lang.String loginDataLabel = null;
        java.lang.String loginDataLoginTxt = null;
        boolean loginDataCancelTxtLength1 = false;
        android.view.View.OnClickListener handlerCancelLoginAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener handlerConfirmLoginAndroidViewViewOnClickListener = null;
        int loginDataCancelTxtLength = 0;
        java.lang.String loginDataSubLabel = null;
        java.lang.String loginDataCancelTxt = null;
        com.soldalin.home.activity.PcLoginActivity.LoginData loginData = mLoginData;
        java.lang.String loginDataTitle = null;

        // The mask 0xc1 is 0x80 | 0x40 | 0x1: a full refresh, a cancelTxt change, or a new
        // loginData.
        if ((dirtyFlags & 0xc1L) != 0) {


                if (loginData != null) {
                    // read loginData.cancelTxt
                    loginDataCancelTxt = loginData.getCancelTxt();
                }


                // read (loginData.cancelTxt).length() > 0
                loginDataCancelTxtLength1 = (((loginDataCancelTxt) != null) ? loginDataCancelTxt.length() : 0) > 0;


                if((dirtyFlags & 0xc1L) != 0) {
                    if(loginDataCancelTxtLength1) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                // read (loginData.cancelTxt).length() > 0 ? 0 : 4
                loginDataCancelTxtLength = ((loginDataCancelTxtLength1) ? (0) : (4));
        }
        // Each remaining block reads one property. When loginData is null the value stays null and
        // that view's text is cleared.
        if ((dirtyFlags & 0xa1L) != 0) {



                if (loginData != null) {
                    // read loginData.loginTxt
                    loginDataLoginTxt = loginData.getLoginTxt();
                }
        }
        if ((dirtyFlags & 0x89L) != 0) {



                if (loginData != null) {
                    // read loginData.label
                    loginDataLabel = loginData.getLabel();
                }
        }
        if ((dirtyFlags & 0x91L) != 0) {



                if (loginData != null) {
                    // read loginData.subLabel
                    loginDataSubLabel = loginData.getSubLabel();
                }
        }
        if ((dirtyFlags & 0x85L) != 0) {



                if (loginData != null) {
                    // read loginData.title
                    loginDataTitle = loginData.getTitle();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x82L) != 0) {

            // With a null handler both listeners stay null, so the writes below remove click
            // handling from the buttons.
            if (handler != null) {
                // Reuses the cached listener, creating it on first need, and points it at the
                // current handler.
                handlerCancelLoginAndroidViewViewOnClickListener =  ((mHandlerCancelLoginAndroidViewViewOnClickListener == null) ? (mHandlerCancelLoginAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mHandlerCancelLoginAndroidViewViewOnClickListener).setValue(handler);
                handlerConfirmLoginAndroidViewViewOnClickListener =  ((mHandlerConfirmLoginAndroidViewViewOnClickListener == null) ? (mHandlerConfirmLoginAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mHandlerConfirmLoginAndroidViewViewOnClickListener).setValue(handler);
            }
        }
        // All reads happen above and all view writes here, each write gated by the same mask as
        // its read.
        if ((dirtyFlags & 0xc1L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnLoginCancel, loginDataCancelTxt);
            this.btnLoginCancel.setVisibility(loginDataCancelTxtLength);
        }
        if ((dirtyFlags & 0xa1L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnLoginConfirm, loginDataLoginTxt);
        }
        if ((dirtyFlags & 0x82L) != 0) {

            this.btnLoginCancel.setOnClickListener(handlerCancelLoginAndroidViewViewOnClickListener);
            this.btnLoginConfirm.setOnClickListener(handlerConfirmLoginAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x85L) != 0) {

            // The toolbar title goes through a project binding adapter instead of a plain TextView
            // setter.
            com.ch999.soldalin.base.utils.BindingAdapters.setCenterText(this.customToolbar, loginDataTitle);
        }
        if ((dirtyFlags & 0x89L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLoginLabel, loginDataLabel);
        }
        if ((dirtyFlags & 0x91L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLoginSubTitle, loginDataSubLabel);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Holds the handler last passed to setValue. onClick calls cancelLogin on it with no null
         * check, so it must be set before any click.
         */
        private com.soldalin.home.activity.PcLoginActivity.ClickHandler value;
        public OnClickListenerImpl setValue(com.soldalin.home.activity.PcLoginActivity.ClickHandler value) {
            this.value = value;
            // Returns null for a null handler, so the caller ends up with no listener at all.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.cancelLogin(arg0); 
        }
    }
    /**
     * Follows the same pattern as the cancel listener but forwards clicks to confirmLogin.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.soldalin.home.activity.PcLoginActivity.ClickHandler value;
        public OnClickListenerImpl1 setValue(com.soldalin.home.activity.PcLoginActivity.ClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.confirmLogin(arg0); 
        }
    }
}
