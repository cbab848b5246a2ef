/*
 * Concrete binding that writes the marker's value, followed by a fixed suffix, into tvValue.
 * setValue sets dirty bit 0x2 and invalidateAll sets bit 0x4. executeBindings takes and clears the
 * flags under the lock and rebuilds the text when either bit is set. tansverse is only stored, so
 * changing it never refreshes a view.
 */
package com.ch999.soldalin.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ch999.soldalin.home.BR;
import com.ch999.soldalin.home.R;

public class ItemHomeSalesMarkerBindingImpl extends ItemHomeSalesMarkerBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // tvLine and tvName are found by id into slots 2 and 3; tvValue, in slot 1, is found
        // through its binding tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvLine, 2);
        sViewsWithIds.put(R.id.tvName, 3);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemHomeSalesMarkerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 root, 1 tvValue, 2 tvLine, 3 tvName.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemHomeSalesMarkerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots passed in constructor order: 2 tvLine, 3 tvName, 1 tvValue.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Only the tagged views need their tags cleared; tvLine and tvName were found by id.
        this.tvValue.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 stands for a full rebind and replaces earlier flags.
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
        // Unknown variable ids leave everything untouched and return false.
        if (BR.tansverse == variableId) {
            setTansverse((com.ch999.soldalin.base.bean.SalesData) variable);
        }
        else if (BR.value == variableId) {
            setValue((java.lang.Long) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTansverse(@Nullable com.ch999.soldalin.base.bean.SalesData Tansverse) {
        // Only stores the value; no dirty bit or rebind follows.
        this.mTansverse = Tansverse;
    }
    @Override
    public void setValue(@Nullable java.lang.Long Value) {
        this.mValue = Value;
        synchronized(this) {
            // Bit 0x2 marks the value as changed without dropping a pending invalidate bit.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.value);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields, so field changes never trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String valuessss = null;
        java.lang.Long value = mValue;

        // String concatenation converts the Long: 120 becomes "120ssss", and a null value becomes
        // "nullssss".
        if ((dirtyFlags & 0x6L) != 0) {

                    // read value + "ssss"
                    valuessss = value + "ssss";
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Text is written only when the value or the invalidate bit was set.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvValue, valuessss);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 1 (0x2L): value
        flag 2 (0x4L): null
    flag mapping end*/
}
