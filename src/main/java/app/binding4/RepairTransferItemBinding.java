/*
 * Fills one row layout from a RepairTransferListBean. setItem stores the bean and marks it dirty,
 * and the data-binding framework later calls executeBindings, which reads the bean once and writes
 * six strings into six text views. mDirtyFlags, guarded by synchronizing on this binding, decides
 * whether anything is rewritten: bit 0x1 means a new item, bit 0x2 means everything was
 * invalidated, and either triggers the full text refresh. The view fields and mItem come from the
 * RepairTransferListBinding superclass; this class supplies the root view, the view mapping and
 * the binding logic.
 */
package app.binding4;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.soldalin.inventory.bean.RepairTransferListBean;

import res.BR;
import res.ViewIds;

public class RepairTransferItemBinding extends RepairTransferListBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that carry an id but no binding expression, keyed by id and mapped to their slot in
     * the bindings array: rl1 goes to index 7 and linearLayoutt to index 8.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(ViewIds.rl1, 7);
        sViewsWithIds.put(ViewIds.linearLayoutt, 8);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public RepairTransferItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns an array of nine views, with the
        // root at index 0; the three-argument constructor then unpacks it.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public RepairTransferItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A localFieldCount of 0 matches onFieldChange returning false: no observable fields are
        // tracked. The array slots are listed in the superclass constructor's parameter order, not
        // in index order.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[8]
            , (android.view.View) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        // Clearing the tags removes the markers mapBindings used to find the bound views.
        this.textView1.setTag(null);
        this.textView2.setTag(null);
        this.textView3.setTag(null);
        this.textView4.setTag(null);
        this.textView5.setTag(null);
        this.textView6.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Registers this binding on the root view so it can later be retrieved from that view.
        setRootTag(root);
        // Makes the first executeBindings fill every text view even before any item is set.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, dropping any pending 0x1; nothing is lost, because 0x2
                // alone triggers the same full refresh and mItem still holds the bean.
                mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports true while any dirty bit is set, for example the 0x2 left by the constructor
            // until the first executeBindings clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.item is accepted; any other id changes nothing and returns false. A value that
        // is not a RepairTransferListBean makes the cast throw ClassCastException.
        if (BR.item == variableId) {
            setItem((RepairTransferListBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable RepairTransferListBean Item) {
        this.mItem = Item;
        synchronized(this) {
            // The flag is set under the lock so it cannot be lost to executeBindings clearing
            // mDirtyFlags at the same moment.
            mDirtyFlags |= 0x1L;
        }
        // Listeners of BR.item are notified first; requestRebind then schedules executeBindings
        // rather than running it immediately.
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing the flags in one locked step means a setItem arriving during
            // binding sets fresh flags and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RepairTransferListBean bean = mItem;
        String imeiText = null;
        long itemDirtyFlags = dirtyFlags & 0x3L;
        String fromAreaText;
        String toAreaText;
        String afterServicesIdText;
        String createTime;
        String nameAndColor;
        // With a null bean every getter value is null, and string concatenation prints it as
        // "null", so each prefixed label shows its prefix followed by null rather than staying
        // blank.
        if (itemDirtyFlags != 0) {
            String productName = null;
            String imei;
            String fromArea;
            String productColor;
            String toArea;
            String afterServicesId;
            if (bean != null) {
                productName = bean.getProductName();
                createTime = bean.getCreateTime();
                imei = bean.getImei();
                fromArea = bean.getFromArea();
                productColor = bean.getProductColor();
                toArea = bean.getToArea();
                afterServicesId = bean.getAfterServicesId();
            } else {
                createTime = null;
                imei = null;
                fromArea = null;
                productColor = null;
                afterServicesId = null;
                toArea = null;
            }
            // Joins name and colour with a single space: productName "X" and productColor "Red"
            // give "X Red".
            String namePrefix = productName + " ";
            imeiText = "Imei：" + imei;
            fromAreaText = "转出地区：" + fromArea;
            toAreaText = "转入地区：" + toArea;
            afterServicesIdText = "维修单号：" + afterServicesId;
            nameAndColor = namePrefix + productColor;
        } else {
            // These nulls are never shown, because the views are written only in the block below,
            // under the same flag test.
            nameAndColor = null;
            createTime = null;
            fromAreaText = null;
            afterServicesIdText = null;
            toAreaText = null;
        }
        if (itemDirtyFlags != 0) {
                TextViewBindingAdapter.setText(this.textView1, imeiText);
                TextViewBindingAdapter.setText(this.textView2, nameAndColor);
                TextViewBindingAdapter.setText(this.textView3, createTime);
                TextViewBindingAdapter.setText(this.textView4, afterServicesIdText);
                TextViewBindingAdapter.setText(this.textView5, toAreaText);
                TextViewBindingAdapter.setText(this.textView6, fromAreaText);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
