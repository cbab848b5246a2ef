/*
 * Binds the menu fragment layout to four variables: a status bar height, an ObservableBoolean
 * empty flag, a click-event holder and a view model. Each setter records its input as a bit in
 * mDirtyFlags and asks for a rebind. executeBindings later takes and clears those bits under the
 * lock, computes only the values whose bits are set, and pushes them to the views. The empty flag
 * is also observed through local field slot 1, so flipping it marks bit 0x2 without any setter
 * call. Slot 0 tracks the included empty-state layout, whose own bindings run at the end of every
 * pass.
 */
package com.ch999.soldalin.menu.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ch999.soldalin.menu.BR;
import com.ch999.soldalin.menu.R;

public class FragmentMenuBindingImpl extends FragmentMenuBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The layout has nine binding slots; slot 4, the RelativeLayout, hosts one include whose
        // root lands in slot 6 and is inflated from the base module's layout_empty_top.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(4, 
            new String[] {"layout_empty_top"},
            new int[] {6},
            new int[] {com.ch999.soldalin.base.R.layout.layout_empty_top});
        // Views that have ids but no bound expressions still get fixed slots, 7 for the left list
        // and 8 for the pager, so the constructor can cast them out of the array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rlv_menu_left, 7);
        sViewsWithIds.put(R.id.vp_menu_viewpager, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView5;
    // listeners
    private OnClickListenerImpl mEventOnScanClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mEventOnSearchClickAndroidViewViewOnClickListener;

    public FragmentMenuBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns the 9-slot array that the private
        // constructor unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentMenuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observed local fields: slot 0 is the included layout and slot 1 is
        // the empty flag, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[3]
            , (app.ui.binding3.ImageTextBase) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (com.js.custom.widget.DrawableTextView) bindings[2]
            , (android.view.View) bindings[1]
            , (android.widget.RelativeLayout) bindings[4]
            , (androidx.viewpager2.widget.ViewPager2) bindings[8]
            );
        // Clearing the tags removes the binding markers the inflated views carried, once their
        // slots are known.
        this.ivHomeScan.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.tvHomeSearch.setTag(null);
        this.viewStatusBar.setTag(null);
        this.viewSwitcher.setTag(null);
        // setRootTag links the root view back to this binding, and invalidateAll then schedules
        // the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the catch-all bit; every mask tested in executeBindings (0x24, 0x22,
                // 0x28) contains it, so one pass refreshes all bound views. Plain assignment
                // replaces any bits already pending.
                mDirtyFlags = 0x20L;
        }
        // The included layout is invalidated too, so its next pass also redoes everything.
        layoutEmpty.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout counts as pending here, because executeBindings runs
        // it through executeBindingsOn.
        if (layoutEmpty.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // An unknown id returns false so the caller can tell the variable is not part of this
        // layout; a value of the wrong type for a known id throws at the cast.
        boolean variableSet = true;
        if (BR.statusBarHeight == variableId) {
            setStatusBarHeight((java.lang.Integer) variable);
        }
        else if (BR.isEmptyData == variableId) {
            setIsEmptyData((androidx.databinding.ObservableBoolean) variable);
        }
        else if (BR.event == variableId) {
            setEvent((com.soldalin.menu.fragment.MenuFragment.ViewEvent) variable);
        }
        else if (BR.viewmodel == variableId) {
            setViewmodel((com.soldalin.menu.viewmodel.MenuViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewmodel(@Nullable com.soldalin.menu.viewmodel.MenuViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
    }
    @Override
    public void setIsEmptyData(@Nullable androidx.databinding.ObservableBoolean IsEmptyData) {
        // updateRegistration moves the observer from any previous ObservableBoolean to this one,
        // so later set() calls on it reach onFieldChange with local id 1.
        updateRegistration(1, IsEmptyData);
        this.mIsEmptyData = IsEmptyData;
        synchronized(this) {
            // Bit 0x2 makes the next pass recompute both visibility values.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.isEmptyData);
        super.requestRebind();
    }
    @Override
    public void setStatusBarHeight(@Nullable java.lang.Integer StatusBarHeight) {
        this.mStatusBarHeight = StatusBarHeight;
        synchronized(this) {
            // Bit 0x4 limits the next pass to the status bar height.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.statusBarHeight);
        super.requestRebind();
    }
    @Override
    public void setEvent(@Nullable com.soldalin.menu.fragment.MenuFragment.ViewEvent Event) {
        this.mEvent = Event;
        synchronized(this) {
            // Bit 0x8 makes the next pass rebuild both click listeners.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.event);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The owner is forwarded so the included layout observes with the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        layoutEmpty.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true tells the base class that the change needs a rebind; any other local id
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutEmpty((app.ui.binding3.ImageTextBase) object, fieldId);
            case 1 :
                return onChangeIsEmptyData((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutEmpty(app.ui.binding3.ImageTextBase LayoutEmpty, int fieldId) {
        // Only a whole-object change, BR._all, marks bit 0x1; changes reported for a single
        // property are ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIsEmptyData(androidx.databinding.ObservableBoolean IsEmptyData, int fieldId) {
        // ObservableBoolean.set reports its change as BR._all, so flipping the flag sets bit 0x2
        // and the next pass refreshes both visibilities.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and reset inside the lock, so a setter that runs during this pass
        // leaves its bits for a later pass instead of losing them.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer statusBarHeight = mStatusBarHeight;
        androidx.databinding.ObservableBoolean isEmptyData = mIsEmptyData;
        com.soldalin.menu.fragment.MenuFragment.ViewEvent event = mEvent;
        int isEmptyDataViewVISIBLEViewGONE = 0;
        int isEmptyDataViewGONEViewVISIBLE = 0;
        int statusBarHeightInt = 0;
        java.lang.Boolean isEmptyDataGet = null;
        android.view.View.OnClickListener eventOnSearchClickAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener eventOnScanClickAndroidViewViewOnClickListener = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsEmptyDataBoolean1 = false;

        // Each mask pairs one input's bit with the 0x20 catch-all; for example, 0x24 is nonzero
        // after setStatusBarHeight (0x4) or after invalidateAll (0x20).
        if ((dirtyFlags & 0x24L) != 0) {



                // A null height leaves statusBarHeightInt at 0, so 0 is what reaches
                // setLayoutHeight.
                if (statusBarHeight != null) {
                    // read statusBarHeight
                    statusBarHeightInt = statusBarHeight;
                }
        }
        if ((dirtyFlags & 0x22L) != 0) {



                // A null ObservableBoolean or a null value leaves isEmptyDataGet null, and
                // safeUnbox turns that into false.
                if (isEmptyData != null) {
                    // read isEmptyData
                    isEmptyDataGet = isEmptyData.get();
                }
            // read androidx.databinding.ViewDataBinding.safeUnbox(isEmptyData.get())
            androidxDatabindingViewDataBindingSafeUnboxIsEmptyDataBoolean1 = androidx.databinding.ViewDataBinding.safeUnbox(isEmptyDataGet);
            // Bits 0x40 to 0x200 record which branch of the flag was taken and are set only on the
            // local copy.
            if((dirtyFlags & 0x22L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxIsEmptyDataBoolean1) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(isEmptyData.get()) ? View.VISIBLE : View.GONE
                isEmptyDataViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxIsEmptyDataBoolean1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read androidx.databinding.ViewDataBinding.safeUnbox(isEmptyData.get()) ? View.GONE : View.VISIBLE
                isEmptyDataViewGONEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxIsEmptyDataBoolean1) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // The listener objects are created once and then reused; setValue swaps in the current
        // event holder, and a null event leaves both listeners null.
        if ((dirtyFlags & 0x28L) != 0) {



                if (event != null) {
                    // read event::onScanClick
                    eventOnScanClickAndroidViewViewOnClickListener = (((mEventOnScanClickAndroidViewViewOnClickListener == null) ? (mEventOnScanClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mEventOnScanClickAndroidViewViewOnClickListener).setValue(event));
                    // read event::onSearchClick
                    eventOnSearchClickAndroidViewViewOnClickListener = (((mEventOnSearchClickAndroidViewViewOnClickListener == null) ? (mEventOnSearchClickAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mEventOnSearchClickAndroidViewViewOnClickListener).setValue(event));
                }
        }
        if ((dirtyFlags & 0x28L) != 0) {

            // Passing null removes any earlier listener from the scan icon and the search text.
            this.ivHomeScan.setOnClickListener(eventOnScanClickAndroidViewViewOnClickListener);
            this.tvHomeSearch.setOnClickListener(eventOnSearchClickAndroidViewViewOnClickListener);
        }
        // The two views are shown one at a time: a true flag makes the empty layout VISIBLE and
        // the content container GONE, while false or null does the reverse.
        if ((dirtyFlags & 0x22L) != 0) {

            this.layoutEmpty.getRoot().setVisibility(isEmptyDataViewVISIBLEViewGONE);
            this.mboundView5.setVisibility(isEmptyDataViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x24L) != 0) {

            // The unboxed height goes through the base module's setLayoutHeight adapter.
            com.ch999.soldalin.base.utils.BindingAdapters.setLayoutHeight(this.viewStatusBar, statusBarHeightInt);
        }
        // The included layout's pending bindings run after this layout's own, on every pass.
        executeBindingsOn(layoutEmpty);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.soldalin.menu.fragment.MenuFragment.ViewEvent value;
        /**
         * Returns null for a null holder so the caller sets no listener; otherwise it returns
         * itself so it can be used inline.
         */
        public OnClickListenerImpl setValue(com.soldalin.menu.fragment.MenuFragment.ViewEvent value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click, together with the clicked view, to the holder's onScanClick.
            value.onScanClick(arg0); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.soldalin.menu.fragment.MenuFragment.ViewEvent value;
        public OnClickListenerImpl1 setValue(com.soldalin.menu.fragment.MenuFragment.ViewEvent value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Works like the scan listener but forwards to onSearchClick.
            value.onSearchClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutEmpty
        flag 1 (0x2L): isEmptyData
        flag 2 (0x4L): statusBarHeight
        flag 3 (0x8L): event
        flag 4 (0x10L): viewmodel
        flag 5 (0x20L): null
        flags 6-9 (0x40L-0x200L): branches of isEmptyData.get()
    flag mapping end*/
}
