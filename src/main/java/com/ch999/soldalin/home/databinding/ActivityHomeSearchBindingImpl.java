/*
 * Binds the home search screen's views to four variables: a customer bean, an ObservableInt state
 * code, a click handler and a view model. Each setter stores its variable, ORs a bit into
 * mDirtyFlags (0x1 state, 0x2 customer, 0x4 handler) and requests a rebind; invalidateAll instead
 * sets 0x10 for a full refresh. executeBindings takes and clears those bits under the object lock
 * and refreshes only the views tied to them. The state code picks which of four panels is visible,
 * the customer fills the profile and order section, and the handler supplies click listeners. An
 * included empty-state layout is bound as a child binding that is invalidated, checked for pending
 * work and executed together with this one.
 */
package com.ch999.soldalin.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ch999.soldalin.home.BR;
import com.ch999.soldalin.home.R;

/**
 * Implements the callback Listener so that the two fixed listeners created in the constructor
 * route their clicks back into _internalCallbackOnClick, each tagged with its source id.
 */
public class ActivityHomeSearchBindingImpl extends ActivityHomeSearchBinding implements com.ch999.soldalin.home.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 33 slots (indices 0 to 32) size the array that mapBindings fills; index 2 holds the
        // included empty-state layout from the base module, and that layout's binding is stored in
        // slot 16.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(33);
        sIncludes.setIncludes(2, 
            new String[] {"layout_empty_top"},
            new int[] {16},
            new int[] {com.ch999.soldalin.base.R.layout.layout_empty_top});
        // Views that have an id but no bound expression get slots 17 to 32, so the superclass
        // constructor can receive them from the same bindings array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_home_search_bg, 17);
        sViewsWithIds.put(R.id.ll_content, 18);
        sViewsWithIds.put(R.id.v_search_status_bar, 19);
        sViewsWithIds.put(R.id.title, 20);
        sViewsWithIds.put(R.id.home_search, 21);
        sViewsWithIds.put(R.id.progressBar, 22);
        sViewsWithIds.put(R.id.ivClean, 23);
        sViewsWithIds.put(R.id.tv_search_his, 24);
        sViewsWithIds.put(R.id.tfl_history, 25);
        sViewsWithIds.put(R.id.order_msg, 26);
        sViewsWithIds.put(R.id.cl_search_user_info, 27);
        sViewsWithIds.put(R.id.iv_wx_bind, 28);
        sViewsWithIds.put(R.id.rv_home_search_user, 29);
        sViewsWithIds.put(R.id.rv_home_search_behavior, 30);
        sViewsWithIds.put(R.id.rv_home_search_order, 31);
        sViewsWithIds.put(R.id.ll_bottom_btn, 32);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView12;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView14;
    @NonNull
    private final androidx.appcompat.widget.AppCompatButton mboundView15;
    @NonNull
    private final android.widget.FrameLayout mboundView2;
    /**
     * Child binding for the included empty-state layout; it is read from slot 16, and its root's
     * visibility follows state code 1.
     */
    @Nullable
    private final com.ch999.soldalin.base.databinding.LayoutEmptyTopBinding mboundView21;
    @NonNull
    private final android.widget.LinearLayout mboundView5;
    // listeners
    private OnClickListenerImpl1 mHandlerBackClickAndroidViewViewOnClickListener;
    /**
     * These wrappers are created lazily on the first pass that has a non-null handler and are then
     * reused; later passes only swap the handler they hold.
     */
    private OnClickListenerImpl mHandlerOpenRegisterPageAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mHandlerDeleteHistoryAndroidViewViewOnClickListener;
    /**
     * Created once in the constructor: clicks on tvSearchUserOrderMore (source 2) and llWxBind
     * (source 1) read mHandler and mCustom at click time rather than at bind time.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * mapBindings walks root and fills the 33-slot array using view tags, the includes table and
     * the id table; the private constructor then casts each slot to its view type.
     */
    public ActivityHomeSearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    /**
     * The 1 passed to super is the number of observed local fields, matching the single
     * ObservableInt that setViewVisibilityStats registers under id 0.
     */
    private ActivityHomeSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[4]
            , (com.js.custom.widget.DeleteEditText) bindings[21]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[17]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[6]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.ProgressBar) bindings[22]
            , (androidx.recyclerview.widget.RecyclerView) bindings[30]
            , (androidx.recyclerview.widget.RecyclerView) bindings[31]
            , (androidx.recyclerview.widget.RecyclerView) bindings[29]
            , (android.widget.LinearLayout) bindings[3]
            , (com.zhy.view.flowlayout.TagFlowLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[24]
            , (com.js.custom.widget.DrawableTextView) bindings[13]
            , (android.widget.TextView) bindings[11]
            , (android.view.View) bindings[19]
            );
        // Views that carry bound expressions have their tags reset to null once they have been
        // located.
        this.back.setTag(null);
        this.clearFianl.setTag(null);
        this.ivUserHeadimg.setTag(null);
        this.ivlevel.setTag(null);
        this.llWxBind.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView12 = (android.widget.LinearLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView14 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (androidx.appcompat.widget.AppCompatButton) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView2 = (android.widget.FrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView21 = (com.ch999.soldalin.base.databinding.LayoutEmptyTopBinding) bindings[16];
        // Registers the included binding as a child of this binding.
        setContainedBinding(this.mboundView21);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.searchHistory.setTag(null);
        this.tvDengji.setTag(null);
        this.tvName.setTag(null);
        this.tvSearchUserOrderMore.setTag(null);
        this.tvWxBind.setTag(null);
        // Stores this binding in the root's tag so it can be looked up from the view later.
        setRootTag(root);
        // listeners
        mCallback2 = new com.ch999.soldalin.home.generated.callback.OnClickListener(this, 2);
        mCallback1 = new com.ch999.soldalin.home.generated.callback.OnClickListener(this, 1);
        // Overwrites the all-ones starting value of mDirtyFlags with 0x10 and schedules the first
        // pass, so every view is set once even before any variable is supplied.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs. Each block of executeBindings tests 0x10 together with its own
        // variable bit (0x11, 0x12, 0x14), so 0x10 alone makes every block run.
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        // The included layout tracks its own pending state, so it has to be invalidated
        // separately.
        mboundView21.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending means any unprocessed bit here or pending work in the included binding.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView21.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for an id that matches none of the four variables. A value of the wrong
        // type throws ClassCastException at its cast.
        boolean variableSet = true;
        if (BR.custom == variableId) {
            setCustom((com.soldalin.home.bean.HomeSearchBean.Custom) variable);
        }
        else if (BR.viewVisibilityStats == variableId) {
            setViewVisibilityStats((androidx.databinding.ObservableInt) variable);
        }
        else if (BR.handler == variableId) {
            setHandler((com.soldalin.home.activity.HomeSearchActivity.ClickHandler) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.soldalin.home.viewmodel.HomeSearchViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCustom(@Nullable com.soldalin.home.bean.HomeSearchBean.Custom Custom) {
        this.mCustom = Custom;
        synchronized(this) {
            // Bit 0x2 drives the avatar, level, name, WeChat name and order-list visibility on the
            // next pass.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.custom);
        super.requestRebind();
    }
    @Override
    public void setViewVisibilityStats(@Nullable androidx.databinding.ObservableInt ViewVisibilityStats) {
        // Observes the new ObservableInt under local field 0 in place of any earlier one, so later
        // set() calls reach onFieldChange without this setter running again.
        updateRegistration(0, ViewVisibilityStats);
        this.mViewVisibilityStats = ViewVisibilityStats;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewVisibilityStats);
        super.requestRebind();
    }
    @Override
    public void setHandler(@Nullable com.soldalin.home.activity.HomeSearchActivity.ClickHandler Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // Bit 0x4 refreshes the listeners on back, clearFianl and mboundView15.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.soldalin.home.viewmodel.HomeSearchViewModel ViewModel) {
        // Only stores the reference. No dirty bit is set, no rebind is requested and
        // executeBindings never reads it, so no view changes follow.
        this.mViewModel = ViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so that the included binding observes with the same lifecycle.
        mboundView21.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only observed field; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewVisibilityStats((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewVisibilityStats(androidx.databinding.ObservableInt ViewVisibilityStats, int fieldId) {
        // Only BR._all notifications set the state bit. A true return tells the superclass to
        // schedule a rebind, and any other field id is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshotting and clearing under the lock means that setters running during this pass set
        // fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int androidxDatabindingViewDataBindingSafeUnboxViewVisibilityStatsGet = 0;
        java.lang.String customWeiChatName = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewVisibilityStatsInt3 = 0;
        int androidxDatabindingViewDataBindingSafeUnboxViewVisibilityStatsInt2 = 0;
        int androidxDatabindingViewDataBindingSafeUnboxViewVisibilityStatsErrorInt1 = 0;
        java.util.List<com.soldalin.home.bean.HomeSearchBean.Custom.Order.OrderList> customOrderList = null;
        boolean viewVisibilityStatsIs3 = false;
        boolean viewVisibilityStatsIs2 = false;
        boolean viewVisibilityStatsIs1 = false;
        boolean viewVisibilityStatsIs0 = false;
        // Variables are read once into locals, so a single pass works from one consistent set even
        // if setters run meanwhile.
        com.soldalin.home.activity.HomeSearchActivity.ClickHandler handler = mHandler;
        com.soldalin.home.bean.HomeSearchBean.Custom custom = mCustom;
        androidx.databinding.ObservableInt viewVisibilityStats = mViewVisibilityStats;
        java.lang.String customLevelIcon = null;
        java.lang.String customAvatar = null;
        android.view.View.OnClickListener androidViewViewOnClickListenerBackClickAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener androidViewViewOnClickListenerOpenRegisterPageAndroidViewViewOnClickListener = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewVisibilityStatsInt4 = 0;
        android.view.View.OnClickListener androidViewViewOnClickListenerDeleteHistoryAndroidViewViewOnClickListener = null;
        com.soldalin.home.bean.HomeSearchBean.Custom.Order customOrder = null;
        com.soldalin.home.bean.HomeSearchBean.Custom.WeChat customWeiChat = null;
        com.soldalin.home.bean.HomeSearchBean.Custom.Level customLevel1 = null;
        java.lang.String customNickname = null;
        boolean customOrderListSize = false;
        java.lang.String customLevelName = null;
        int customOrderListSizeInt0Customlist = 0;

        // Customer block, run on bit 0x2 or a full refresh. A null customer or a null nested part
        // leaves its texts and image URLs null and the order count at 0.
        if ((dirtyFlags & 0x12L) != 0) {
                if (custom != null) {
                    // read custom.order
                    customOrder = custom.getOrder();
                    // read custom.avatar
                    customAvatar = custom.getAvatar();
                    // read custom.level
                    customLevel1 = custom.getLevel();
                    // read custom.weiChat
                    customWeiChat = custom.getWeiChat();
                    // read custom.nickname
                    customNickname = custom.getNickname();
                }
                // read custom.order.list
                customOrderList = (customOrder != null) ? customOrder.getList() : null;
                // read custom.level.icon()
                customLevelIcon = (customLevel1 != null) ? customLevel1.getIcon() : null;
                // read custom.level.name()
                customLevelName = (customLevel1 != null) ? customLevel1.getName() : null;
                // read custom.weiChat.name()
                customWeiChatName = (customWeiChat != null) ? customWeiChat.getName() : null;

            // read custom.order.list.size()
            customOrderListSizeInt0Customlist = (customOrderList != null) ? customOrderList.size() : 0;
            // read custom.order.list.size() > 0
            customOrderListSize = (customOrderListSizeInt0Customlist) > (0) ;
            if((dirtyFlags & 0x12L) != 0) {
                if(customOrderListSize) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
        // customOrderListSizeInt0Customlist is reused: it first holds the list size and now holds
        // the visibility. For example, 3 orders give size 3 and then View.VISIBLE, while a null or
        // empty list gives View.GONE.
        if((dirtyFlags & 0x12L) != 0) {

                // read custom.order.list.size() > 0 ? View.VISIBLE : View.GONE
                customOrderListSizeInt0Customlist = ((customOrderListSize) ? (View.VISIBLE) : (View.GONE));
        }
        }

        // State block, run on bit 0x1 or a full refresh. A null ObservableInt leaves the value at
        // 0, which shows the search history.
        if ((dirtyFlags & 0x11L) != 0) {

                // read ViewVisibilityStats.get()
                if (viewVisibilityStats != null) {
                    androidxDatabindingViewDataBindingSafeUnboxViewVisibilityStatsGet = viewVisibilityStats.get();
                }

            // read ViewVisibilityStats.get() == 3
            viewVisibilityStatsIs3 = (androidxDatabindingViewDataBindingSafeUnboxViewVisibilityStatsGet) == (3);
            // read ViewVisibilityStats.get() == 2
            viewVisibilityStatsIs2 = (androidxDatabindingViewDataBindingSafeUnboxViewVisibilityStatsGet) == (2);
            // read ViewVisibilityStats.get() == 1
            viewVisibilityStatsIs1 = (androidxDatabindingViewDataBindingSafeUnboxViewVisibilityStatsGet) == (1);
            // read ViewVisibilityStats.get() == 0
            viewVisibilityStatsIs0 = (androidxDatabindingViewDataBindingSafeUnboxViewVisibilityStatsGet) == (0);
            if((dirtyFlags & 0x11L) != 0) {
                if(viewVisibilityStatsIs3) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x11L) != 0) {
                if(viewVisibilityStatsIs2) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            if((dirtyFlags & 0x11L) != 0) {
                if(viewVisibilityStatsIs1) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
            if((dirtyFlags & 0x11L) != 0) {
                if(viewVisibilityStatsIs0) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
        // Each of the four panels is visible for exactly one state value. For example, state 2
        // makes only mboundView5 visible, and any value outside 0 to 3 hides all four.
        if((dirtyFlags & 0x11L) != 0) {

                // read ViewVisibilityStats.get() == 3 ? View.VISIBLE : View.GONE
                androidxDatabindingViewDataBindingSafeUnboxViewVisibilityStatsInt3 = ((viewVisibilityStatsIs3) ? (View.VISIBLE) : (View.GONE));
                // read ViewVisibilityStats.get() == 2 ? View.VISIBLE : View.GONE
                androidxDatabindingViewDataBindingSafeUnboxViewVisibilityStatsInt2 = ((viewVisibilityStatsIs2) ? (View.VISIBLE) : (View.GONE));
                // read ViewVisibilityStats.get() == 1 ? View.VISIBLE : View.GONE
                androidxDatabindingViewDataBindingSafeUnboxViewVisibilityStatsErrorInt1 = ((viewVisibilityStatsIs1) ? (View.VISIBLE) : (View.GONE));
                // read ViewVisibilityStats.get() == 0 ? View.VISIBLE : View.GONE
                androidxDatabindingViewDataBindingSafeUnboxViewVisibilityStatsInt4 = ((viewVisibilityStatsIs0) ? (View.VISIBLE) : (View.GONE));
        }
        }

        // Handler block. With a null handler the three listener locals stay null, so the
        // setOnClickListener calls below clear the listeners on back, clearFianl and mboundView15.
        if ((dirtyFlags & 0x14L) != 0) {

                // The cached wrappers receive the current handler through setValue, which returns
                // the wrapper itself because the handler is non-null here.
                if (handler != null) {
                    // read handler::backClick
                    androidViewViewOnClickListenerBackClickAndroidViewViewOnClickListener = (((mHandlerBackClickAndroidViewViewOnClickListener == null) ? (mHandlerBackClickAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mHandlerBackClickAndroidViewViewOnClickListener).setValue(handler));
                    // read handler::openRegisterPage
                    androidViewViewOnClickListenerOpenRegisterPageAndroidViewViewOnClickListener = (((mHandlerOpenRegisterPageAndroidViewViewOnClickListener == null) ? (mHandlerOpenRegisterPageAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mHandlerOpenRegisterPageAndroidViewViewOnClickListener).setValue(handler));
                    // read handler::deleteHistory
                    androidViewViewOnClickListenerDeleteHistoryAndroidViewViewOnClickListener = (((mHandlerDeleteHistoryAndroidViewViewOnClickListener == null) ? (mHandlerDeleteHistoryAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mHandlerDeleteHistoryAndroidViewViewOnClickListener).setValue(handler));
                }
        }
        // The two fixed callbacks are attached only on a full refresh: they read the handler and
        // customer at click time, so those changing needs no reattachment.
        if ((dirtyFlags & 0x10L) != 0) {

            this.llWxBind.setOnClickListener(mCallback1);
            this.tvSearchUserOrderMore.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            this.back.setOnClickListener(androidViewViewOnClickListenerBackClickAndroidViewViewOnClickListener);
            this.clearFianl.setOnClickListener(androidViewViewOnClickListenerDeleteHistoryAndroidViewViewOnClickListener);
            this.mboundView15.setOnClickListener(androidViewViewOnClickListenerOpenRegisterPageAndroidViewViewOnClickListener);
        }
        // Image URLs go through the base module's BindingAdapters and texts through
        // TextViewBindingAdapter; any of them may be null when the customer or its parts are
        // missing.
        if ((dirtyFlags & 0x12L) != 0) {

            com.ch999.soldalin.base.utils.BindingAdapters.loadImageAvator(this.ivUserHeadimg, customAvatar);
            com.ch999.soldalin.base.utils.BindingAdapters.loadImage(this.ivlevel, customLevelIcon);
            this.mboundView12.setVisibility(customOrderListSizeInt0Customlist);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDengji, customLevelName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, customNickname);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvWxBind, customWeiChatName);
        }
        // Applies the state-driven visibility, with the included layout's root taking the state-1
        // result.
        if ((dirtyFlags & 0x11L) != 0) {

            this.mboundView14.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewVisibilityStatsInt3);
            this.mboundView21.getRoot().setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewVisibilityStatsErrorInt1);
            this.mboundView5.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewVisibilityStatsInt2);
            this.searchHistory.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewVisibilityStatsInt4);
        }
        // Runs the included binding's pending work in this same pass.
        executeBindingsOn(mboundView21);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // custom
        com.soldalin.home.bean.HomeSearchBean.Custom custom = mCustom;
        // custom.weiChat != null
        boolean customWeiChatJavaLangObjectNull = false;
        // handler
        com.soldalin.home.activity.HomeSearchActivity.ClickHandler handler = mHandler;
        // custom != null
        boolean customJavaLangObjectNull = false;
        // handler != null
        boolean handlerJavaLangObjectNull = false;
        // custom.weiChat
        com.soldalin.home.bean.HomeSearchBean.Custom.WeChat customWeiChat = null;



        // sourceId is the id given to each fixed callback in the constructor: 1 for the WeChat
        // bind row and 2 for the more-orders link. Any other id does nothing.
        switch(sourceId) {
            case 1: {
                handlerJavaLangObjectNull = (handler) != (null);
                customJavaLangObjectNull = (custom) != (null);



                // The dialog opens only when the handler, the customer and the customer's weiChat
                // are all non-null, and it receives that weiChat's icon and name; any null makes
                // the click do nothing.
                if (handlerJavaLangObjectNull) {


                    if(customJavaLangObjectNull) {
                            // read custom.weiChat
                        customWeiChat = custom.getWeiChat();

                        // read custom.weiChat != null
                        customWeiChatJavaLangObjectNull = (customWeiChat) != (null);
                        if(customWeiChatJavaLangObjectNull) {
                                // read custom.weiChat.icon
                            handler.showBindWechatDialog(callbackArg_0, customWeiChat.getIcon(), customWeiChat.getName());
                        }
                    }
                }
                break;
            }
            case 2: {
                handlerJavaLangObjectNull = (handler) != (null);

                // Only the handler is checked, so moreOrderClick can receive a null customer.
                if(handlerJavaLangObjectNull) {
                     // read handler::moreOrderClick
                    handler.moreOrderClick(callbackArg_0, custom);
                }
                break;
            }
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.soldalin.home.activity.HomeSearchActivity.ClickHandler value;
        /**
         * Returns null for a null handler, so a view is never given a wrapper that holds no
         * handler.
         */
        public OnClickListenerImpl setValue(com.soldalin.home.activity.HomeSearchActivity.ClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null whenever this wrapper is attached, because setValue returned it
            // only for a non-null handler.
            this.value.openRegisterPage(arg0);
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.soldalin.home.activity.HomeSearchActivity.ClickHandler value;
        /**
         * Same contract as the register wrapper, but this one serves the back button.
         */
        public OnClickListenerImpl1 setValue(com.soldalin.home.activity.HomeSearchActivity.ClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.backClick(arg0);
        }
    }
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.soldalin.home.activity.HomeSearchActivity.ClickHandler value;
        /**
         * Same contract again, for the clear-history icon.
         */
        public OnClickListenerImpl2 setValue(com.soldalin.home.activity.HomeSearchActivity.ClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.deleteHistory(arg0);
        }
    }
}
