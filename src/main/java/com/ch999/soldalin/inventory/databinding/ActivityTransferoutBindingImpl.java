/*
 * Concrete binding for activity_transferout. It maps fourteen view slots, including an included
 * layout_empty_center binding, and wires two filter buttons to the ClickEvent handler. setEvent,
 * changes in llEmpty and invalidateAll set bits in mDirtyFlags. executeBindings takes and clears
 * those bits under the lock, rebuilds the two click listeners when the event or rebind-all bit is
 * set, then runs llEmpty's pending bindings. Two cached listener objects hold the current handler
 * and forward clicks to it.
 */
package com.ch999.soldalin.inventory.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ch999.soldalin.base.R;
import com.ch999.soldalin.inventory.BR;
import com.soldalin.inventory.activity.TransferOutActivity;

public class ActivityTransferoutBindingImpl extends ActivityTransferoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized to the fourteen slots. setIncludes says the RelativeLayout in slot 1 contains a
        // layout_empty_center include whose binding is placed in slot 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(1, 
            new String[] {"layout_empty_center"},
            new int[] {4},
            new int[] {R.layout.layout_empty_center});
        // Slots 5 to 13 are views found by id. Slots 0 to 3 (root DrawerLayout, RelativeLayout and
        // two TextViews) are found without an id entry.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.ch999.soldalin.inventory.R.id.toolbar, 5);
        sViewsWithIds.put(com.ch999.soldalin.inventory.R.id.top, 6);
        sViewsWithIds.put(com.ch999.soldalin.inventory.R.id.iv_search, 7);
        sViewsWithIds.put(com.ch999.soldalin.inventory.R.id.trans_out_search, 8);
        sViewsWithIds.put(com.ch999.soldalin.inventory.R.id.progressBar, 9);
        sViewsWithIds.put(com.ch999.soldalin.inventory.R.id.ivClear, 10);
        sViewsWithIds.put(com.ch999.soldalin.inventory.R.id.srl_transferout_refresh, 11);
        sViewsWithIds.put(com.ch999.soldalin.inventory.R.id.recycleView, 12);
        sViewsWithIds.put(com.ch999.soldalin.inventory.R.id.rv_filter, 13);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    // listeners
    @Nullable
    private OnClickListenerImpl mEventResetFilterClickAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl1 mEventConfirmFilterClickAndroidViewViewOnClickListener;

    public ActivityTransferoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityTransferoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, llEmpty, watched as local field 0 in onFieldChange.
        super(bindingComponent, root, 1
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[7]
            , (com.ch999.soldalin.base.databinding.LayoutEmptyCenterBinding) bindings[4]
            , (android.widget.ProgressBar) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[11]
            , (com.ch999.commonUI.toolbar.CustomToolBar) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (com.js.custom.widget.DeleteEditText) bindings[8]
            );
        // Clears the tags on the slot 0 to 3 views now that mapBindings has located them.
        this.drawerLayout.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the rebind-all bit from the flag mapping at the end of the class.
                mDirtyFlags = 0x4L;
        }
        // Also invalidates the included binding, so its views are rebound as well.
        llEmpty.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here too.
        if (llEmpty.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.event is accepted; any other id returns false, so a generic caller learns the
        // variable was not applied.
        if (BR.event == variableId) {
            setEvent((TransferOutActivity.ClickEvent) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEvent(@Nullable TransferOutActivity.ClickEvent Event) {
        // The field is written before the dirty bit is set, so the next executeBindings sees the
        // new handler.
        this.mEvent = Event;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Tells observers of this binding that event changed, then schedules executeBindings.
        notifyPropertyChanged(BR.event);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the lifecycle owner so the included binding shares it.
        llEmpty.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is llEmpty; any other id causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeLlEmpty((com.ch999.soldalin.base.databinding.LayoutEmptyCenterBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLlEmpty(com.ch999.soldalin.base.databinding.LayoutEmptyCenterBinding LlEmpty, int fieldId) {
        // Only a change to all of llEmpty's properties (BR._all) sets flag 0x1 and reports a
        // change; other field ids are ignored.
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
        // Copying and zeroing under the lock means bits set while the views update start another
        // pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TransferOutActivity.ClickEvent event = mEvent;
        OnClickListenerImpl eventResetFilterClickAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 eventConfirmFilterClickAndroidViewViewOnClickListener = null;

        // 0x6 combines event (0x2) and rebind-all (0x4). After setEvent alone, dirtyFlags is 0x2,
        // so 0x2 & 0x6 = 2 and the listeners are rebuilt; a change to llEmpty alone (0x1) skips
        // them.
        if ((dirtyFlags & 0x6L) != 0) {
            // With a null event, both locals stay null, so the setOnClickListener calls below
            // remove any listeners from the two TextViews.
            if (event != null) {
                if (mEventResetFilterClickAndroidViewViewOnClickListener == null) {
                    mEventResetFilterClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                }
                // setValue returns the same cached object, so only its handler reference changes
                // between passes.
                eventResetFilterClickAndroidViewViewOnClickListener = mEventResetFilterClickAndroidViewViewOnClickListener.setValue(event);
                if (mEventConfirmFilterClickAndroidViewViewOnClickListener == null) {
                    mEventConfirmFilterClickAndroidViewViewOnClickListener = new OnClickListenerImpl1();
                }
                eventConfirmFilterClickAndroidViewViewOnClickListener = mEventConfirmFilterClickAndroidViewViewOnClickListener.setValue(event);
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.mboundView2.setOnClickListener(eventResetFilterClickAndroidViewViewOnClickListener);
            this.mboundView3.setOnClickListener(eventConfirmFilterClickAndroidViewViewOnClickListener);
        }
        // Runs the included binding's pending work after this binding's own views are updated.
        executeBindingsOn(llEmpty);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private TransferOutActivity.ClickEvent value;
        /**
         * Returns null for a null handler, so the result can go straight to setOnClickListener and
         * clear the listener.
         */
        public OnClickListenerImpl setValue(TransferOutActivity.ClickEvent value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null here, because this listener is attached only after setValue
            // returned it for a non-null handler.
            value.resetFilterClick(arg0);
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private TransferOutActivity.ClickEvent value;
        public OnClickListenerImpl1 setValue(TransferOutActivity.ClickEvent value) {
            this.value = value;
            // Same null rule as OnClickListenerImpl.setValue.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to confirmFilterClick.
            value.confirmFilterClick(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): llEmpty
        flag 1 (0x2L): event
        flag 2 (0x4L): rebind all
    flag mapping end*/
}
