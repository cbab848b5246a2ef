/*
 * Data binding that fills an order row from a single record variable. mapBindings places the root
 * layout in slot 0, text views in slots 1 to 5 and the divider, found by id, in slot 6. The
 * constructor casts the slots, clears their tags and marks the binding invalid. setRecord sets
 * dirty bit 0x1 and requests a rebind. executeBindings snapshots the flags, builds display strings
 * and a status color from the record, and writes them to the five text views.
 */
package app.databinding2;

import android.graphics.Color;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.res2.BR;
import app.res2.ResourceIds;

import com.ch999.soldalin.user.bean.Record;

public class OrderItemBindingImpl extends OrderItemBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Bit 0x1 marks record as changed and bit 0x2 a full invalidation; the initial -1 marks
     * everything dirty until invalidateAll sets 0x2.
     */
    public long mDirtyFlags = -1L;

    public final ConstraintLayout rootLayout;

    public final TextView typeText;

    static {
        // Only the divider is registered by id, landing in slot 6 of the 7-slot array.
        sViewsWithIds.put(ResourceIds.itemDivider, 6);
    }

    public OrderItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(
                bindingComponent,
                root,
                ViewDataBinding.mapBindings(
                        bindingComponent,
                        root,
                        7,
                        sIncludes,
                        sViewsWithIds)
        );
    }

    public OrderItemBindingImpl(DataBindingComponent bindingComponent,
                                View root,
                                Object[] bindings) {
        super(
                bindingComponent,
                root,

                0,
                (View) bindings[6],
                (TextView) bindings[1],
                (TextView) bindings[3],
                (TextView) bindings[2],
                (TextView) bindings[4]
        );

        productText.setTag(null);

        orderIdText.setTag(null);

        statusText.setTag(null);

        timeText.setTag(null);

        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);

        typeText = (TextView) bindings[5];
        typeText.setTag(null);

        setRootTag(root);

        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int code, Object value) {
        boolean valid = true;

        switch (code) {

            case BR.record: {
                // A value that is not a Record throws ClassCastException; null is accepted and
                // binds text built from null fields.
                setRecord((Record) value);

                valid = true;
                break;
            }

            default:
                valid = false;

                break;

        }

        return valid;
    }

    @Override
    public void setRecord(Record record) {
        this.record = record;

        synchronized (this) {
            // Set under the lock that executeBindings reads and clears, so an update arriving
            // during a pass stays dirty for the next one.
            mDirtyFlags |= 1L;
        }

        notifyPropertyChanged(BR.record);

        super.requestRebind();
    }

    @Override
    public void executeBindings() {

        long dirtyFlags = 0L;

        synchronized (this) {

            dirtyFlags = mDirtyFlags;

            mDirtyFlags = 0L;
        }

        Record record = this.record;

        String productName = null;
        String areaOrderText = null;
        // Either bit 0x1 from setRecord or 0x2 from invalidateAll selects the refresh path; with
        // neither set, no view is written.
        long recordFlags = dirtyFlags & 0x3L;
        String statusName;
        int statusColorValue;
        String typeLabel;
        String createTime;
        String productLabel;

        if (recordFlags != 0) {
            String orderId;
            String productColor;
            String orderTypeName;
            String statusColor;
            String areaName;

            // Example: productName Phone and productColor Black yield productLabel "Phone Black",
            // and orderTypeName Repair yields typeLabel "[Repair]". A null record leaves every
            // field null, which string concatenation renders as the text null, giving "[null]".
            if (record != null) {
                productName = record.getProductName();
                createTime = record.getCreateTime();
                orderId = record.getOrderId();
                productColor = record.getProductColor();
                orderTypeName = record.getOrderTypeName();
                statusName = record.getStatusName();
                statusColor = record.getStatusColor();
                areaName = record.getAreaName();
            } else {
                createTime = null;
                orderId = null;
                productColor = null;
                orderTypeName = null;
                areaName = null;
                statusName = null;
                statusColor = null;
            }

            // Product name followed by its color
            productLabel = productName + " " + productColor;
            // Order type in square brackets
            typeLabel = "[" + orderTypeName + "]";
            // statusColor should be in a form Color.parseColor accepts, such as "#FF0000".
            // Otherwise the status text keeps its current color.
            statusColorValue = statusText.getCurrentTextColor();
            // The fallback is whatever color statusText already shows, so a reused row whose new
            // record has no parsable color keeps the color set by its earlier record.
            if (statusColor != null && !statusColor.isEmpty()) {
                try {
                    statusColorValue = Color.parseColor(statusColor);
                } catch (IllegalArgumentException e) {
                    // keeps the current color set above
                }
            }
            // Area in square brackets, then the order-number label and the order id
            areaOrderText = "[" + areaName + "]\u5355\u53f7\uff1a" + orderId;
        } else {
            statusColorValue = 0;
            productLabel = null;
            createTime = null;
            typeLabel = null;
            statusName = null;
        }

        // Views are written only on a dirty pass; TextViewBindingAdapter.setText skips the update
        // when the new text equals the current text.
        if (recordFlags != 0) {
            TextViewBindingAdapter.setText(productText, areaOrderText);

            TextViewBindingAdapter.setText(orderIdText, productLabel);
            TextViewBindingAdapter.setText(statusText, statusName);

            // Applied on every dirty pass; without a valid color this reapplies the current color.
            statusText.setTextColor(statusColorValue);

            TextViewBindingAdapter.setText(timeText, createTime);
            TextViewBindingAdapter.setText(typeText, typeLabel);
        }
    }

    @Override
    public void invalidateAll() {

        synchronized (this) {

            mDirtyFlags = 0x2L;
        }

        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
