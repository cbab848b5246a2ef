package com.ch999.soldalin.inventory.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ch999.soldalin.inventory.BR;
import com.ch999.soldalin.inventory.R;
import com.soldalin.inventory.activity.TransferOutDetailActivity;
import com.soldalin.inventory.bean.TransferOrderDetailBean;

/**
 * Binds activity_transferout_detail: the toolbar, the tab strip and its pager, and the scan button
 * (slot 1) wired to the event's scanClick. The order is kept for the screen's readers.
 */
public class ActivityTransferoutDetailBindingImpl extends ActivityTransferoutDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root LinearLayout and slot 1 the tagged scan button; ids take 2 to 4.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.tb_transferout_details_tab, 3);
        sViewsWithIds.put(R.id.vp_transferout_details_viewpager, 4);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @Nullable
    private OnClickListenerImpl mEventScanClickAndroidViewViewOnClickListener;

    public ActivityTransferoutDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityTransferoutDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.tabs.TabLayout) bindings[3]
            , (com.ch999.commonUI.toolbar.CustomToolBar) bindings[2]
            , (androidx.viewpager.widget.ViewPager) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.event == variableId) {
            setEvent((TransferOutDetailActivity.ViewEvent) variable);
        }
        else if (BR.order == variableId) {
            setOrder((TransferOrderDetailBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEvent(@Nullable TransferOutDetailActivity.ViewEvent Event) {
        this.mEvent = Event;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.event);
        super.requestRebind();
    }

    @Override
    public void setOrder(@Nullable TransferOrderDetailBean Order) {
        this.mOrder = Order;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.order);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TransferOutDetailActivity.ViewEvent event = mEvent;
        OnClickListenerImpl eventScanClickAndroidViewViewOnClickListener = null;
        // 0x5 is event (0x1) or rebind all (0x4); a null event removes the listener.
        if ((dirtyFlags & 0x5L) != 0) {
            if (event != null) {
                if (mEventScanClickAndroidViewViewOnClickListener == null) {
                    mEventScanClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                }
                eventScanClickAndroidViewViewOnClickListener = mEventScanClickAndroidViewViewOnClickListener.setValue(event);
            }
            this.mboundView1.setOnClickListener(eventScanClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private TransferOutDetailActivity.ViewEvent value;
        public OnClickListenerImpl setValue(TransferOutDetailActivity.ViewEvent value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.scanClick(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): event
        flag 1 (0x2L): order
        flag 2 (0x4L): rebind all
    flag mapping end*/
}
