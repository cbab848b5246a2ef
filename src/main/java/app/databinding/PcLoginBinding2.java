/*
 * Binds a login panel state object and a click handler to a toolbar and four text views. The state
 * object is observed. setSessionInfo registers it in observer slot 0, and each property
 * notification comes back through onFieldChange into onChangeViewModel, which sets one dirty bit
 * per property. The click handler is only stored and marks bit 0x2. executeBindings takes a
 * snapshot of the bits and reads only the properties whose bits are set. It then writes each view
 * under its own mask, so a single property change updates a single view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import res.BindingVariables;

public class PcLoginBinding2 extends PcLoginBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  public static final SparseIntArray sViewsWithIds;
  static {
    // Null means no view is looked up by id; mapBindings finds all six views by their binding
    // tags.
    sViewsWithIds  = null;
  }

  /**
   * Both stubs are created on the first bind that has a handler. Later binds reuse them and only
   * change their target.
   */
  public OnLoginClickListener mLoginClickListener;
  public OnLoginSecondClickListener mLoginSecondClickListener;

  public final LinearLayout rootLayout;

  /**
   * Bits: 0x1 for the state object replaced or all of its properties changed, 0x2 for the click
   * handler, 0x4 title, 0x8 label, 0x10 subLabel, 0x20 loginText, 0x40 cancelText, and 0x80 for a
   * full invalidate.
   */
  public long mDirtyFlags = -1;

  public PcLoginBinding2(DataBindingComponent bindingComponent, View root) {
    // Six slots, indices 0 to 5: the root layout, the toolbar and four text views.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  public PcLoginBinding2(DataBindingComponent bindingComponent, View root, Object[]
        bindings) {
    // The 1 is the local field count. It reserves observer slot 0, which setSessionInfo uses.
    super(bindingComponent, root, 1
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[4]
        , (com.ch999.commonUI.toolbar.CustomToolBar) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        );
    // titleText shows sessionInfo.cancelText and takes onBackClick, while subtitleText shows
    // loginText and takes onLoginClick (the activity re-enables subtitleText after a login).
    this.titleText.setTag(null);
    this.subtitleText.setTag(null);
    this.toolbar.setTag(null);
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.confirmText.setTag(null);
    this.cancelText.setTag(null);
    setRootTag(root);
    // Called last so that rootLayout is assigned before the first rebind is requested.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x80 is part of every mask in executeBindings, so the next pass rewrites all views and
        // both click listeners.
        mDirtyFlags = 0x80L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Any other variable id returns false. A value of the wrong type throws ClassCastException at
    // the cast.
    if (BindingVariables.loginState == variableId) {
      setLoginState((com.soldalin.home.activity.PcLoginActivity.ClickHandler) variable);
    }
    else if (BindingVariables.sessionInfo == variableId) {
      setSessionInfo((com.soldalin.home.activity.PcLoginActivity.LoginPanelState) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
}

  @Override
  public void setLoginState(@Nullable com.soldalin.home.activity.PcLoginActivity.ClickHandler LoginState) {
    // Stored in clickHandler without registering an observer. Bit 0x2 drives only the 0x82 click
    // branch, not any text.
    this.clickHandler = LoginState;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BindingVariables.loginState);
    super.requestRebind();
  }
  @Override
  public void setSessionInfo(@Nullable com.soldalin.home.activity.PcLoginActivity.LoginPanelState SessionInfo) {
    // updateRegistration puts this object into slot 0 in place of any earlier one. Notifications
    // from the old state stop, and those from the new one arrive at onFieldChange with
    // localFieldId 0.
    updateRegistration(0, SessionInfo);
    this.mSessionInfo = SessionInfo;
    synchronized(this) {
        // Bit 0x1 is part of every text mask. Replacing the object therefore refreshes all four
        // texts and the toolbar title, but not the click listeners.
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BindingVariables.sessionInfo);
    super.requestRebind();
  }

  public final boolean onChangeViewModel(com.soldalin.home.activity.PcLoginActivity.LoginPanelState ViewModel, int fieldId) {
    // _all means every property may have changed, so this sets 0x1, which reaches every text
    // branch at once.
    if (fieldId == BindingVariables._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == BindingVariables.title) {
      // Each named property sets its own bit. For example, a title notification sets 0x4, the next
      // pass matches only the 0x85 masks, and only the toolbar title is rewritten.
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    else if (fieldId == BindingVariables.label) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    else if (fieldId == BindingVariables.subLabel) {
      synchronized(this) {
        mDirtyFlags |= 0x10L;
      }
      return true;
    }
    else if (fieldId == BindingVariables.loginText) {
      synchronized(this) {
        mDirtyFlags |= 0x20L;
      }
      return true;
    }
    else if (fieldId == BindingVariables.cancelText) {
      synchronized(this) {
        mDirtyFlags |= 0x40L;
      }
      return true;
    }
    // Returns false for any other field id, and the base class then schedules no rebind for it.
    return false;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot 0 is the only registered slot, so any other slot returns false.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModel((com.soldalin.home.activity.PcLoginActivity.LoginPanelState) object, fieldId);
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        // The bits are copied and zeroed under the lock, so a notification during this pass sets
        // bits for the next pass.
        mDirtyFlags = 0;
    }
    com.soldalin.home.activity.PcLoginActivity.ClickHandler loginState = this.clickHandler;
    boolean subtitleTextTextViewAndroidRidsp = false;
    com.soldalin.home.activity.PcLoginActivity.LoginPanelState sessionInfo = this.mSessionInfo;
    java.lang.String sessionInfoLabel = null;
    java.lang.String sessionInfoTitle = null;
    java.lang.String sessionInfoLoginText = null;
    java.lang.String sessionInfoSubLabel = null;
    int cancelTextTextViewAndroidDripsp1 = 0;
    int sessionInfoCancelTextVisibility = 0;
    java.lang.String sessionInfoCancelText = null;
    app.databinding.PcLoginBinding2.OnLoginClickListener androidViewViewOnClickListenerIsNullViewViewOnClickListenerOnLoginClickAndr = null;
    app.databinding.PcLoginBinding2.OnLoginSecondClickListener androidViewViewOnClickListenerIsNullViewViewOnClickListenerOnBackClickA = null;

    // The stubs are fetched only when a handler exists. With a null handler both locals stay null.
    if ((dirtyFlags & 0x82L) != 0 && loginState != null) {
        // read loginState::onLoginClick
        androidViewViewOnClickListenerIsNullViewViewOnClickListenerOnLoginClickAndr = ((mLoginClickListener == null) ? (mLoginClickListener = new OnLoginClickListener()) : mLoginClickListener).setListener(loginState);
        // read loginState::onBackClick
        androidViewViewOnClickListenerIsNullViewViewOnClickListenerOnBackClickA = ((mLoginSecondClickListener == null) ? (mLoginSecondClickListener = new OnLoginSecondClickListener()) : mLoginSecondClickListener).setListener(loginState);
    }
    // 0xfd is every bit except 0x2. A change to the click handler alone therefore skips all reads
    // from the state object.
    if ((dirtyFlags & 0xfdL) != 0) {

            // Example: a cancel text of "Back" has length 4, so the flag is true and the
            // visibility stays 0. A null or empty cancel text gives length 0 and a false flag.
            if ((dirtyFlags & 0xc1L) != 0) {

                    if (sessionInfo != null) {
                        // read sessionInfo.cancelText
                        sessionInfoCancelText = sessionInfo.getCancelText();
                    }

                    // read sessionInfo.cancelText.length()
                    cancelTextTextViewAndroidDripsp1 = (sessionInfoCancelText != null) ? sessionInfoCancelText.length() : 0;
                    // read sessionInfo.cancelText.length() > 0
                    subtitleTextTextViewAndroidRidsp = (cancelTextTextViewAndroidDripsp1) > (0);
                if((dirtyFlags & 0xc1L) != 0) {
                    if(subtitleTextTextViewAndroidRidsp) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                    // an empty cancel text leaves the view invisible
                    if (!subtitleTextTextViewAndroidRidsp) {
                        // The local already starts at 0 (View.VISIBLE), so only the empty case
                        // needs an assignment, to 4 (View.INVISIBLE).
                        sessionInfoCancelTextVisibility = 4;
                    }
            }
            if ((dirtyFlags & 0xa1L) != 0) {

                    if (sessionInfo != null) {
                        // read sessionInfo.loginText
                        sessionInfoLoginText = sessionInfo.getLoginText();
                    }
            }
            if ((dirtyFlags & 0x89L) != 0) {

                    if (sessionInfo != null) {
                        // read sessionInfo.label
                        sessionInfoLabel = sessionInfo.getLabel();
                    }
            }
            if ((dirtyFlags & 0x91L) != 0) {

                    if (sessionInfo != null) {
                        // read sessionInfo.subLabel
                        sessionInfoSubLabel = sessionInfo.getSubLabel();
                    }
            }
            if ((dirtyFlags & 0x85L) != 0) {

                    if (sessionInfo != null) {
                        // read sessionInfo.title
                        sessionInfoTitle = sessionInfo.getTitle();
                    }
            }
    }
    // Runs even with a null handler, in which case both stubs are null and the two views lose
    // their click listeners.
    if ((dirtyFlags & 0x82L) != 0) {

        this.subtitleText.setOnClickListener(androidViewViewOnClickListenerIsNullViewViewOnClickListenerOnLoginClickAndr);
        this.titleText.setOnClickListener(androidViewViewOnClickListenerIsNullViewViewOnClickListenerOnBackClickA);
    }
    // The text and the visibility are written together, so both always come from the same cancel
    // text value.
    if ((dirtyFlags & 0xc1L) != 0) {

        TextViewBindingAdapter.setText(this.titleText, sessionInfoCancelText);
        this.titleText.setVisibility(sessionInfoCancelTextVisibility);
    }
    if ((dirtyFlags & 0xa1L) != 0) {

        TextViewBindingAdapter.setText(this.subtitleText, sessionInfoLoginText);
    }
    if ((dirtyFlags & 0x85L) != 0) {

        // The title is set on the toolbar through the app's helper; a null state passes a null
        // title.
        app.util4.ViewBindings.setToolbarTitle(this.toolbar, sessionInfoTitle);
    }
    if ((dirtyFlags & 0x89L) != 0) {

        TextViewBindingAdapter.setText(this.confirmText, sessionInfoLabel);
    }
    if ((dirtyFlags & 0x91L) != 0) {

        TextViewBindingAdapter.setText(this.cancelText, sessionInfoSubLabel);
    }
  }
  // Listener Stub Implementations
  public static class OnLoginClickListener implements android.view.View.OnClickListener{
      public com.soldalin.home.activity.PcLoginActivity.ClickHandler value;
      public OnLoginClickListener setListener(com.soldalin.home.activity.PcLoginActivity.ClickHandler value) {
          this.value = value;
          // Returns null for a null handler, so the view gets no stub that would dereference null
          // when clicked.
          return value == null ? null : this;
      }
    @Override
    public void onClick(android.view.View arg0) {
      // Passes the clicked view through to the handler unchanged.
      this.value.onLoginClick(arg0); 
    }
}
public static class OnLoginSecondClickListener implements android.view.View.OnClickListener{
      public com.soldalin.home.activity.PcLoginActivity.ClickHandler value;
      public OnLoginSecondClickListener setListener(com.soldalin.home.activity.PcLoginActivity.ClickHandler value) {
          this.value = value;
          return value == null ? null : this;
      }
    @Override
    public void onClick(android.view.View arg0) {
      this.value.onBackClick(arg0); 
    }
}
}
