/*
 * Concrete binding for activity_menu_search. mapBindings first fills a 15-slot array from the view
 * tree, and the private constructor unpacks it into view fields. Changes are tracked as bits in
 * mDirtyFlags: 0x1 for the visibility state, 0x2 for the handler and 0x4 for a full refresh. Each
 * setter ORs in its bit and requests a rebind, and executeBindings takes and clears the flags
 * under a lock before updating visibility and click listeners. The included layout_empty_top
 * binding in mboundView6 is invalidated, given the lifecycle owner and executed together with this
 * binding.
 */
package com.ch999.soldalin.menu.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ch999.soldalin.menu.R;
import com.ch999.soldalin.menu.BR;

public class ActivityMenuSearchBindingImpl extends ActivityMenuSearchBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 15 is the total slot count; the RelativeLayout in slot 2 hosts the layout_empty_top
        // include, whose binding is stored in slot 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(2, 
            new String[] {"layout_empty_top"},
            new int[] {6},
            new int[] {com.ch999.soldalin.base.R.layout.layout_empty_top});
        // Views that have ids but no binding expressions take slots 7 to 14; these indices must
        // match the casts in the private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_content, 7);
        sViewsWithIds.put(R.id.v_search_status_bar, 8);
        sViewsWithIds.put(R.id.title, 9);
        sViewsWithIds.put(R.id.home_search, 10);
        sViewsWithIds.put(R.id.progressBar, 11);
        sViewsWithIds.put(R.id.ivClean, 12);
        sViewsWithIds.put(R.id.tv_search_his, 13);
        sViewsWithIds.put(R.id.tfl_history, 14);
    }
    // views
    @NonNull
    private final FrameLayout mRootLayout;
    @NonNull
    private final RelativeLayout mboundView2;
    /**
     * Binding of the included layout; its root becomes visible only when the visibility state is
     * 1.
     */
    @NonNull
    private final app.ui.binding3.ImageTextBase mboundView6;
    // variables
    private ActivityMenuSearchBindingImpl.OnClickListenerImpl mHandlerBackClickAndroidViewViewOnClickListener;
    /**
     * Like the back-click stub above, this one is created on the first non-null handler and then
     * only re-pointed by setValue, so rebinding allocates no new listeners.
     */
    private ActivityMenuSearchBindingImpl.OnClickListenerImpl1 mHandlerDeleteHistoryAndroidViewViewOnClickListener;

    // dirty flag
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks root and places each tagged or id-mapped view at its slot, using sIncludes
     * and sViewsWithIds.
     */
    public ActivityMenuSearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityMenuSearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: only viewVisibilityStats is observed, and it uses registration slot 0.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (com.js.custom.widget.DeleteEditText) bindings[10]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.ProgressBar) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.LinearLayout) bindings[3]
            , (com.zhy.view.flowlayout.TagFlowLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[13]
            , (android.view.View) bindings[8]
            );
        // Clears the tags that mapBindings used to find these views.
        this.back.setTag(null);
        this.clearFianl.setTag(null);
        this.mRootLayout = (android.widget.FrameLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mboundView2 = (android.widget.RelativeLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView6 = (app.ui.binding3.ImageTextBase) bindings[6];
        // Registering the include lets this binding drive its rebinds and lifecycle owner.
        setContainedBinding(this.mboundView6);
        this.rvSearchList.setTag(null);
        this.searchHistory.setTag(null);
        // Stores this binding on the root so that a later DataBindingUtil lookup on the view
        // returns it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies inside both masks used in executeBindings (0x4 & 0x5 and 0x4 & 0x6 are
                // both non-zero), so a full refresh re-evaluates visibility and listeners.
                mDirtyFlags = 0x4L;
        }
        // The include is refreshed too, because it renders inside this layout.
        mboundView6.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work exists if this binding has any dirty bit or the include still has its
            // own work waiting.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView6.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // False tells the caller this binding declares no variable with that id.
        boolean variableSet = true;
        if (BR.viewVisibilityStats == variableId) {
            setViewVisibilityStats((androidx.databinding.ObservableInt) variable);
        }
        else if (BR.handler == variableId) {
            setHandler((com.soldalin.menu.activity.MenuSearchActivity.ClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewVisibilityStats(@Nullable androidx.databinding.ObservableInt ViewVisibilityStats) {
        // Slot 0 registration moves the change listener from any previous ObservableInt to this
        // one, or drops it when the argument is null.
        updateRegistration(0, ViewVisibilityStats);
        this.mViewVisibilityStats = ViewVisibilityStats;
        synchronized(this) {
            // Only 0x1 is set; since 0x1 & 0x6 is 0, the click listeners are not rebuilt.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewVisibilityStats);
        super.requestRebind();
    }
    public void setHandler(@Nullable com.soldalin.menu.activity.MenuSearchActivity.ClickHandler Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // 0x2 & 0x5 is 0, so a handler change alone does not recompute visibility.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The include gets the same owner so that any lifecycle-aware data it uses follows this
        // screen.
        mboundView6.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registration, so any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewVisibilityStats((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewVisibilityStats(androidx.databinding.ObservableInt ViewVisibilityStats, int fieldId) {
        // ObservableInt value changes arrive as BR._all; returning true tells the base class that
        // a rebind is needed.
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock means a setter called during execution
            // leaves fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int androidxDatabindingViewDataBindingSafeUnboxViewVisibilityStatsGet = 0;
        androidx.databinding.ObservableInt ViewVisibilityStats = mViewVisibilityStats;
        int rvVisiGone = 0;
        int searchHistoryVisi = 0;
        com.soldalin.menu.activity.MenuSearchActivity.ClickHandler handler = mHandler;
        int viewVisi = 0;
        boolean statsIsZero = false;
        boolean statsIsTwo = false;
        boolean statsIsOne = false;
        android.view.View.OnClickListener handlerBackClickAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener handlerDeleteHistoryAndroidViewViewOnClickListener = null;

        // Runs for 0x1 (state changed) or 0x4 (full refresh).
        if ((dirtyFlags & 0x5L) != 0) {


                // A null ObservableInt leaves the value at 0, which shows the search history.
                if (ViewVisibilityStats != null) {
                    // read viewVisibilityStats.get()
                    androidxDatabindingViewDataBindingSafeUnboxViewVisibilityStatsGet = ViewVisibilityStats.get();
                }
            // read viewVisibilityStats.get() == 2
            statsIsTwo = (androidxDatabindingViewDataBindingSafeUnboxViewVisibilityStatsGet) == (2);
            // read viewVisibilityStats.get() == 1
            statsIsOne = (androidxDatabindingViewDataBindingSafeUnboxViewVisibilityStatsGet) == (1);
            // read viewVisibilityStats.get() == 0
            statsIsZero = (androidxDatabindingViewDataBindingSafeUnboxViewVisibilityStatsGet) == (0);

            if((dirtyFlags & 0x5L) != 0) {
                if(statsIsTwo) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(statsIsOne) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(statsIsZero) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }


                // read viewVisibilityStats.get() == 2 ? View.VISIBLE : View.GONE
                rvVisiGone = ((statsIsTwo) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read viewVisibilityStats.get() == 1 ? View.VISIBLE : View.GONE
                viewVisi = ((statsIsOne) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read viewVisibilityStats.get() == 0 ? View.VISIBLE : View.GONE
                searchHistoryVisi = ((statsIsZero) ? (android.view.View.VISIBLE) : (android.view.View.GONE));

        }
        // Runs for 0x2 (handler changed) or 0x4 (full refresh).
        if ((dirtyFlags & 0x6L) != 0) {



                // A null handler leaves both listeners null, so setOnClickListener below removes
                // click handling from back and clearFianl.
                if (handler != null) {
                    // read handler::onBack
                    handlerBackClickAndroidViewViewOnClickListener = (((mHandlerBackClickAndroidViewViewOnClickListener == null) ? (mHandlerBackClickAndroidViewViewOnClickListener = new ActivityMenuSearchBindingImpl.OnClickListenerImpl()) : mHandlerBackClickAndroidViewViewOnClickListener).setValue(handler));
                    // read handler::onClearHistory
                    handlerDeleteHistoryAndroidViewViewOnClickListener = (((mHandlerDeleteHistoryAndroidViewViewOnClickListener == null) ? (mHandlerDeleteHistoryAndroidViewViewOnClickListener = new ActivityMenuSearchBindingImpl.OnClickListenerImpl1()) : mHandlerDeleteHistoryAndroidViewViewOnClickListener).setValue(handler));
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.back.setOnClickListener(handlerBackClickAndroidViewViewOnClickListener);
            this.clearFianl.setOnClickListener(handlerDeleteHistoryAndroidViewViewOnClickListener);
        }
        // Applies the three results computed above; for example, state 1 shows only the include
        // root, and state 3 hides all three views.
        if ((dirtyFlags & 0x5L) != 0) {

            this.mboundView6.getRoot().setVisibility(viewVisi);
            this.rvSearchList.setVisibility(rvVisiGone);
            this.searchHistory.setVisibility(searchHistoryVisi);
        }
        // Runs the include's pending bindings after this layout's own bindings.
        executeBindingsOn(mboundView6);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.soldalin.menu.activity.MenuSearchActivity.ClickHandler value;
        /**
         * Returning null for a null handler makes the view get no listener, instead of this stub.
         */
        public OnClickListenerImpl setValue(com.soldalin.menu.activity.MenuSearchActivity.ClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Calls whichever handler the last setValue stored; the stub is shared, so rebinding
            // with a new handler redirects clicks on views already wired.
            this.value.onBack(arg0); 
        }
    }
    /**
     * Same contract as OnClickListenerImpl, but calls onClearHistory.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.soldalin.menu.activity.MenuSearchActivity.ClickHandler value;
        public OnClickListenerImpl1 setValue(com.soldalin.menu.activity.MenuSearchActivity.ClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClearHistory(arg0); 
        }
    }
}
