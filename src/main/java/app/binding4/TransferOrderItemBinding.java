/*
 * Binds one `TransferOrderListBean` to a transfer order row, and routes taps on the row to the
 * handler's `openDetail`. `setListener` and `setBean` store their values, set bits 0x1 and 0x2 and
 * request a rebind. `executeBindings` clears the flags under the lock, builds label–value texts
 * from the bean's nested parts, and writes them to the row's text views. It attaches the click
 * listener only on a full invalidate (bit 0x4).
 */
package app.binding4;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.databinding.BR;
import app.databinding.ViewIds;
import clicks.PositionClickListener;
import com.soldalin.inventory.bean.TransferOrderListBean;
import inventory.adapter.TransferOrderAdapter;

public class TransferOrderItemBinding extends TransferOrderDetailBinding implements PositionClickListener.ClickCallback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Only the icon is found by id, into slot 8. Slots 0 to 7 hold the tagged root and text
        // views.
        sViewsWithIds.put(ViewIds.itemIcon, 8);
    }
    /**
     * Bit 0x1 marks a new listener, 0x2 a new bean and 0x4 a full invalidate. The value starts all
     * set until the constructor's `invalidateAll`.
     */
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TextView orderIdView;
    @NonNull
    public final TextView orderTimeView;
    public final View.OnClickListener clickListener;

    public TransferOrderItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9,
                sIncludes, sViewsWithIds));
    }
    public TransferOrderItemBinding(DataBindingComponent bindingComponent, View root,
                                     Object[] bindings) {
        // The parent receives slots 8, 7, 5, 3, 6 and 4 in its parameter order. The order must
        // stay matched, or views land in the wrong fields or fail their casts.
        super(bindingComponent, root, 0
                , (ImageView) bindings[8]
                , (TextView) bindings[7]
                , (TextView) bindings[5]
                , (TextView) bindings[3]
                , (TextView) bindings[6]
                , (TextView) bindings[4]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.orderIdView = (TextView) bindings[1];
        this.orderIdView.setTag(null);
        this.orderTimeView = (TextView) bindings[2];
        this.orderTimeView.setTag(null);
        this.orderNo.setTag(null);
        this.orderStatus.setTag(null);
        this.orderTime.setTag(null);
        this.fromWarehouse.setTag(null);
        this.toWarehouse.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new PositionClickListener(this, 1);
        // Runs after the click listener is built, because the pass it schedules carries bit 0x4
        // and attaches that listener to the root.
        invalidateAll();
    }

    @Override
    public final void onItemClick(int position, @NonNull View bindingItem) {
        TransferOrderListBean bean = this.bean;
        TransferOrderAdapter.TransferOrderClickHandler listener = this.listener;

        if ((listener != null ? 1 : 0) != 0) { // listener null check
            listener.openDetail(bindingItem, bean);
        }
    }


    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces any pending bits with 0x4. That bit both reattaches the click listener and,
            // through the 0x6 mask, rewrites all texts.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override //变量
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Two variable ids are accepted: the click handler and the bean. Other ids return false.
        if(BR.listener == variableId) { // handlers
            setListener((TransferOrderAdapter.TransferOrderClickHandler) variable);
        } else if(BR.bean == variableId) {
            setBean((TransferOrderListBean) variable);
        } else {
            return false;
        }
        return true;
    }


    @Override
    public void setListener(@Nullable TransferOrderAdapter.TransferOrderClickHandler listener) {
        this.listener = listener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }
    @Override
    public void setBean(@Nullable TransferOrderListBean bean) {
        this.bean = bean;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.bean);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * from xml.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TransferOrderListBean data = this.bean;
        String strNumber = null, strOutLabel = null, strOutValue = null;
        String orderIdLabel = null, orderIdValue = null, strInLabel = null, strInValue = null;
        String orderIdText = null, orderTimeText = null;
        String buttonLabel = null, strNumberValue = null;
        TransferOrderListBean.OrederId orderId = null;
        TransferOrderListBean.Number number = null;
        TransferOrderListBean.OutRegion outRegion = null;
        TransferOrderListBean.ToRegion toRegion = null;
        TransferOrderListBean.Button button = null;
        // Mask 0x6 covers a new bean or a full invalidate. A listener-only change (0x1) skips
        // this, because the listener is read at tap time.
        long dirtyFlags1 = dirtyFlags & 0x6L;
        if (dirtyFlags1 != 0) {
            // A null bean or null nested part leaves its strings null. These later appear as the
            // text "null" in the concatenated lines.
            if (data != null) {
                outRegion = data.getOutRegion();
                orderId = data.getOrderId();
                toRegion = data.getToRegion();
                button = data.getButton();
                number = data.getNumber();
            }
            if(outRegion != null) {
                // The out-region's value goes into `strOutLabel` and its label into `strOutValue`.
                // These end up in `orderStatus` and `orderTime` respectively, and the to-region
                // below follows the same pattern.
                strOutLabel = outRegion.getValue();
                strOutValue = outRegion.getLabel();
            }
            if(orderId != null) {
                orderIdLabel = orderId.getLabel();
                orderIdValue =  orderId.getValue();
            }
            if(toRegion != null) {
                strInLabel = toRegion.getValue();
                strInValue = toRegion.getLabel();
            }
            if(button != null)
            buttonLabel = button.getLabel();
            if(number != null) {
                strNumber = number.getLabel();
                strNumberValue = number.getValue();
            }
            // Built as label + "：" + value. For example, label "No" and value "123" give "No：123",
            // and a missing order id gives "null：null".
            orderIdText = orderIdLabel+"：";
            String strNumberText = strNumber+"：";
            orderIdText += orderIdValue;
            // The second row line comes from the number part's label and value, joined the same
            // way.
            orderTimeText = strNumberText+strNumberValue;
           }

        long dirtyFlags2 = dirtyFlags & 0x4L;
        // Only a full invalidate attaches the listener. Later bean or listener changes reuse the
        // one already set on the root.
        if (dirtyFlags2 != 0) {
            this.rootLayout.setOnClickListener(clickListener); // single event binding.
        }
        // The button label goes to `orderNo`, the out-region strings to `orderStatus` and
        // `orderTime`, and the to-region strings to `fromWarehouse` and `toWarehouse`.
        if (dirtyFlags1 != 0) {
            TextViewBindingAdapter.setText(this.orderIdView, orderIdText);
            TextViewBindingAdapter.setText(this.orderTimeView, orderTimeText);
            TextViewBindingAdapter.setText(this.orderNo, buttonLabel);
            TextViewBindingAdapter.setText(this.orderStatus, strOutLabel);
            TextViewBindingAdapter.setText(this.orderTime, strOutValue);
            TextViewBindingAdapter.setText(this.fromWarehouse, strInLabel);
            TextViewBindingAdapter.setText(this.toWarehouse, strInValue);
        }
    }
}
