/*
 * Binds the inventory main screen's views to three variables: an event handler, a user and a
 * status bar height. Each setter stores its value, sets one bit in mDirtyFlags and requests a
 * rebind. Later, executeBindings reads and clears those bits under a lock and updates only the
 * views whose inputs changed. The handler becomes three click listeners, the user's name fills one
 * text view, and the height sizes the status bar view. invalidateAll sets a fourth bit that forces
 * every expression to run.
 */
package com.ch999.soldalin.inventory.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ch999.soldalin.inventory.BR;
import com.ch999.soldalin.inventory.R;

public class ActivityInventorymainBindingImpl extends ActivityInventorymainBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 6 to 9 of the bindings array are found by view ID because they carry no binding
        // expressions; mapBindings fills slots 0 to 5 from the layout's binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_my_fragment_toolbar, 6);
        sViewsWithIds.put(R.id.iv_my_fragment_scan, 7);
        sViewsWithIds.put(R.id.tv_bluetoothName, 8);
        sViewsWithIds.put(R.id.rv_menu, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView4;
    // listeners
    private OnClickListenerImpl mHandlerConnectOrDisConnectBtAndroidViewViewOnClickListener;
    /**
     * Listener instances are created lazily on the first non-null handler and then reused, so a
     * rebind only swaps the handler they forward to.
     */
    private OnClickListenerImpl1 mHandlerBackClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mHandlerChoseAreaClickAndroidViewViewOnClickListener;

    /**
     * Bits are 0x1 handler, 0x2 user, 0x4 statusBarHeight and 0x8 everything. The field is only
     * read or written inside synchronized(this). The constructor's invalidateAll replaces the
     * initial -1 with 0x8.
     */
    private long mDirtyFlags = -1L;
    public ActivityInventorymainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the size of the bindings array, slots 0 through 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityInventorymainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked, and each view is cast from its fixed slot
        // index.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.view.View) bindings[1]
            );
        // Clears the binding tags mapBindings used to find these views, leaving the tags free for
        // other uses.
        this.btnBtConnect.setTag(null);
        this.ivMyFragmentSetGround.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.tvArea.setTag(null);
        this.viewStatusBar.setTag(null);
        // Attaches this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // Marks every expression dirty so the first executeBindings fills all views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 overlaps each mask tested in executeBindings (0x9, 0xa and 0xc), so all
                // three update blocks run on the next pass.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the 0x8 full-refresh bit, means a bind is still pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches on the BR id and returns false for an id this layout does not declare. A value of
     * the wrong type makes the cast throw ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.handler == variableId) {
            setHandler((com.soldalin.inventory.activity.InventoryMainActivity.EventHandler) variable);
        }
        else if (BR.user == variableId) {
            setUser((com.ch999.soldalin.base.database.User) variable);
        }
        else if (BR.statusBarHeight == variableId) {
            setStatusBarHeight((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHandler(@Nullable com.soldalin.inventory.activity.InventoryMainActivity.EventHandler Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // The bit is OR-ed in, so several setters before one bind combine. For example,
            // setting the handler and then the user gives 0x1 | 0x2 = 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }
    public void setUser(@Nullable com.ch999.soldalin.base.database.User User) {
        this.mUser = User;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.user);
        super.requestRebind();
    }
    public void setStatusBarHeight(@Nullable java.lang.Integer StatusBarHeight) {
        this.mStatusBarHeight = StatusBarHeight;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.statusBarHeight);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always returns false, because no observable fields were registered (the local field
        // count passed to super is 0).
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setter that runs during this pass sets
            // fresh bits for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int statusBarHeightJavaLangObjectNull = 0;
        java.lang.String userName = null;
        com.soldalin.inventory.activity.InventoryMainActivity.EventHandler handler = mHandler;
        com.ch999.soldalin.base.database.User user = mUser;
        java.lang.Integer statusBarHeight = mStatusBarHeight;
        com.ch999.soldalin.inventory.databinding.ActivityInventorymainBindingImpl.OnClickListenerImpl handlerConnectOrDisConnectBtAndroidViewViewOnClickListener = null;
        com.ch999.soldalin.inventory.databinding.ActivityInventorymainBindingImpl.OnClickListenerImpl1 handlerBackClickAndroidViewViewOnClickListener = null;
        com.ch999.soldalin.inventory.databinding.ActivityInventorymainBindingImpl.OnClickListenerImpl2 handlerChoseAreaClickAndroidViewViewOnClickListener = null;

        // 0x9 is the handler bit or the full-refresh bit.
        if ((dirtyFlags & 0x9L) != 0) {



                // When handler is null, the three listener locals stay null, so the views below
                // get their click listeners removed.
                if (handler != null) {
                    // read handler::connectOrDisConnectBt
                    handlerConnectOrDisConnectBtAndroidViewViewOnClickListener = (((mHandlerConnectOrDisConnectBtAndroidViewViewOnClickListener == null) ? (mHandlerConnectOrDisConnectBtAndroidViewViewOnClickListener = new com.ch999.soldalin.inventory.databinding.ActivityInventorymainBindingImpl.OnClickListenerImpl()) : mHandlerConnectOrDisConnectBtAndroidViewViewOnClickListener).setValue(handler));
                    // read handler::backClick
                    handlerBackClickAndroidViewViewOnClickListener = (((mHandlerBackClickAndroidViewViewOnClickListener == null) ? (mHandlerBackClickAndroidViewViewOnClickListener = new com.ch999.soldalin.inventory.databinding.ActivityInventorymainBindingImpl.OnClickListenerImpl1()) : mHandlerBackClickAndroidViewViewOnClickListener).setValue(handler));
                    // read handler::choseAreaClick
                    handlerChoseAreaClickAndroidViewViewOnClickListener = (((mHandlerChoseAreaClickAndroidViewViewOnClickListener == null) ? (mHandlerChoseAreaClickAndroidViewViewOnClickListener = new com.ch999.soldalin.inventory.databinding.ActivityInventorymainBindingImpl.OnClickListenerImpl2()) : mHandlerChoseAreaClickAndroidViewViewOnClickListener).setValue(handler));
                }
        }
        // 0xa is the user bit or the full-refresh bit. A null user leaves userName null, which
        // clears the text.
        if ((dirtyFlags & 0xaL) != 0) {



                if (user != null) {
                    // read user.name
                    userName = user.getName();
                }
        }
        // 0xc is the statusBarHeight bit or the full-refresh bit. safeUnbox turns a null Integer
        // into 0, so a missing height yields a height of 0.
        if ((dirtyFlags & 0xcL) != 0) {



                // read ViewDataBinding.safeUnbox(statusBarHeight)
                statusBarHeightJavaLangObjectNull = ViewDataBinding.safeUnbox(statusBarHeight);
        }
        // batch finished
        if ((dirtyFlags & 0x9L) != 0) {

            // Only applied when the handler bit or full-refresh bit was set. Passing null removes
            // any earlier listener.
            this.btnBtConnect.setOnClickListener(handlerConnectOrDisConnectBtAndroidViewViewOnClickListener);
            this.ivMyFragmentSetGround.setOnClickListener(handlerBackClickAndroidViewViewOnClickListener);
            this.tvArea.setOnClickListener(handlerChoseAreaClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // mboundView4 is slot 4, a tagged view that the base class does not expose.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, userName);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // The height is applied through the project's BindingAdapters.setLayoutHeight on the
            // view in slot 1.
            com.ch999.soldalin.base.utils.BindingAdapters.setLayoutHeight(this.viewStatusBar, statusBarHeightJavaLangObjectNull);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.soldalin.inventory.activity.InventoryMainActivity.EventHandler value;
        /**
         * Returns this only for a non-null handler and null otherwise; executeBindings calls it
         * only after checking handler for null.
         */
        public OnClickListenerImpl setValue(com.soldalin.inventory.activity.InventoryMainActivity.EventHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the handler last given to setValue.
            this.value.connectOrDisConnectBt(arg0); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.soldalin.inventory.activity.InventoryMainActivity.EventHandler value;
        public OnClickListenerImpl1 setValue(com.soldalin.inventory.activity.InventoryMainActivity.EventHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the handler's backClick.
            this.value.backClick(arg0); 
        }
    }
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.soldalin.inventory.activity.InventoryMainActivity.EventHandler value;
        public OnClickListenerImpl2 setValue(com.soldalin.inventory.activity.InventoryMainActivity.EventHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the handler's choseAreaClick.
            this.value.choseAreaClick(arg0); 
        }
    }
    /* flag mapping
        flag 0 (0x1L): handler
        flag 1 (0x2L): user
        flag 2 (0x4L): statusBarHeight
        flag 3 (0x8L): null
    flag mapping end*/
}
