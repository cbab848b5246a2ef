/*
 * Fills a transfer-order row: seven TextViews show the order id, number, source region label and
 * value, target region label and value, and button label, and a click on the root LinearLayout
 * hands the order to the event. setOrder sets dirty bit 0x1, setEvent bit 0x2 and invalidateAll
 * bit 0x4. Each deferred executeBindings pass clears the flags under the lock, refreshes the texts
 * when 0x5 matches and attaches the click listener only when 0x4 is set. The click path reads
 * mEvent and mOrder when the click happens, so it uses the last values stored by the setters even
 * before a rebind.
 */
package com.ch999.soldalin.inventory.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ch999.soldalin.inventory.BR;

public class ItemTransferoutBindingImpl extends ItemTransferoutBinding implements com.ch999.soldalin.inventory.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    /**
     * Created once in the constructor with source id 1; it forwards clicks on the root to
     * _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ItemTransferoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the root plus seven TextViews, with array indices 0 to 7 matching mboundView0 to
        // mboundView7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemTransferoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        setRootTag(root);
        // Built before invalidateAll so the first pass, which carries bit 0x4, has a listener to
        // attach to the root.
        mCallback1 = new com.ch999.soldalin.inventory.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces pending bits with 0x4; the texts still refresh because the 0x5 mask
                // covers 0x4, and this is the only bit that reattaches the listener.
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
        // Returns true only for the order and event ids; any other id leaves the binding unchanged
        // and returns false.
        if (BR.order == variableId) {
            setOrder((com.soldalin.inventory.bean.TransferOrderListBean) variable);
        }
        else if (BR.event == variableId) {
            setEvent((com.soldalin.inventory.adapter.TransferOutListAdapter.ItemEvent) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOrder(@Nullable com.soldalin.inventory.bean.TransferOrderListBean Order) {
        this.mOrder = Order;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.order);
        super.requestRebind();
    }
    @Override
    public void setEvent(@Nullable com.soldalin.inventory.adapter.TransferOutListAdapter.ItemEvent Event) {
        this.mEvent = Event;
        synchronized(this) {
            // No branch in executeBindings tests 0x2, so a new event triggers a pass that changes
            // no view; clicks still see it because the callback reads mEvent directly.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.event);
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
        com.soldalin.inventory.bean.TransferOrderListBean order = mOrder;
        com.soldalin.inventory.adapter.TransferOutListAdapter.ItemEvent event = mEvent;
        java.lang.String orderOutRegionLabel = null;
        java.lang.String numberLabel = null;
        java.lang.String orderToRegionValue = null;
        java.lang.String numberValue = null;
        java.lang.String numberLabel1 = null;
        java.lang.String orderOutRegionValue = null;
        java.lang.String orderToRegionLabel = null;
        java.lang.String orderButtonLabel = null;
        java.lang.String orderOrderIdValue = null;
        java.lang.String orderOrderIdLabel = null;
        java.lang.String numberLabelJavaLangStringB = null;
        java.lang.String orderOrderIdLabelJavaLangStringB = null;

        // 0x5 is the order bit 0x1 together with the invalidate bit 0x4; every nested getter below
        // is null-guarded, so a null order or sub-object leaves its strings null.
        if ((dirtyFlags & 0x5L) != 0) {
                com.soldalin.inventory.bean.TransferOrderListBean.OutRegion orderOutRegion = null;
                com.soldalin.inventory.bean.TransferOrderListBean.Button orderButton = null;
                com.soldalin.inventory.bean.TransferOrderListBean.Number orderNumber = null;
                com.soldalin.inventory.bean.TransferOrderListBean.OrederId orderOrderId = null;
                com.soldalin.inventory.bean.TransferOrderListBean.ToRegion orderToRegion = null;



                if (order != null) {
                    // read order.outRegion
                    orderOutRegion = order.getOutRegion();
                    // read order.button
                    orderButton = order.getButton();
                    // read order.number
                    orderNumber = order.getNumber();
                    // read order.orderId
                    orderOrderId = order.getOrderId();
                    // read order.toRegion
                    orderToRegion = order.getToRegion();
                }


                    if (orderOutRegion != null) {
                        // read order.outRegion.value
                        orderOutRegionValue = orderOutRegion.getValue();
                        // read order.outRegion.label
                        orderOutRegionLabel = orderOutRegion.getLabel();
                    }
                    if (orderButton != null) {
                        // read order.button.label
                        orderButtonLabel = orderButton.getLabel();
                    }
                    if (orderNumber != null) {
                        // read order.number.value
                        numberValue = orderNumber.getValue();
                        // read order.number.label
                        numberLabel1 = orderNumber.getLabel();
                    }
                    if (orderOrderId != null) {
                        // read order.orderId.label
                        orderOrderIdLabel = orderOrderId.getLabel();
                        // read order.orderId.value
                        orderOrderIdValue = orderOrderId.getValue();
                    }
                    // The joins after this block run even when parts are null, and Java string
                    // concatenation prints null as text: number label "Qty" and value "3" give
                    // "Qty：3", while a missing number gives "null：null".
                    if (orderToRegion != null) {
                        // read order.toRegion.value
                        orderToRegionValue = orderToRegion.getValue();
                        // read order.toRegion.label
                        orderToRegionLabel = orderToRegion.getLabel();
                    }


                    // read (order.number.label) + ("：")
                    numberLabelJavaLangStringB = numberLabel1 + "：";
                    // read (order.orderId.label) + ("：")
                    orderOrderIdLabelJavaLangStringB = orderOrderIdLabel + "：";


                    // read (order.number.label) + ("：") + (order.number.value)
                    numberLabel = numberLabelJavaLangStringB + numberValue;
                    // read (order.orderId.label) + ("：") + (order.orderId.value)
                    orderOrderIdLabel = orderOrderIdLabelJavaLangStringB + orderOrderIdValue;
        }
        // Only a full invalidation attaches the listener; the same mCallback1 object serves the
        // binding for its whole life.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView0.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // orderOrderIdLabel was overwritten with the joined "label：value" string, so view 1
            // shows the order id label and value together, and view 2 shows the number the same
            // way.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, orderOrderIdLabel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, numberLabel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, orderOutRegionLabel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, orderOutRegionValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, orderToRegionLabel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, orderToRegionValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, orderButtonLabel);
        }
    }
    /**
     * sourceId is not checked because the binding creates only one callback, with id 1.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // eventLambda != null
        boolean eventLambda_0 = false;
        // event
        com.soldalin.inventory.adapter.TransferOutListAdapter.ItemEvent event = mEvent;
        // order
        com.soldalin.inventory.bean.TransferOrderListBean order = mOrder;



        // eventLambda != null
        eventLambda_0 = event != null;
        // With no event set, a click does nothing; when an event is set, the order passed to it
        // may still be null.
        if (eventLambda_0) {


            event.itemClick(callbackArg_0, order);
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
