/*
 * Binds a one-view layout whose root TextView shows the label of an OrderTypeBean. setOrderType
 * stores the bean and sets dirty bit 0x1, while invalidateAll sets bit 0x2. executeBindings takes
 * and clears the flags under the lock. When either bit is set, it writes the label into titleText,
 * or null when the bean is null.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.res2.BR;

import com.ch999.soldalin.user.bean.OrderTypeBean;

public class OrderTypeItemBinding extends OrderTypeBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    public static final SparseIntArray VIEW_ID_MAP = null;

    public OrderTypeItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // VIEW_ID_MAP is null and the array has a single slot, so slot 0 is the only view, and it
        // is passed on as titleText.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, INCLUDES, VIEW_ID_MAP));
    }
    public OrderTypeItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable fields are tracked, so onFieldChange never reports a change and only the
        // setter or invalidateAll can trigger an update.
        super(bindingComponent, root, 0
            , (TextView) bindings[0]
        );

        // initialize components
        this.titleText.setTag(null);

        setRootTag(root);
        this.invalidateAll();
    }

    /**
     * Starts with all bits set, so hasPendingBindings stays true until the first executeBindings
     * clears the flags.
     */
    public long mDirtyFlags = -1L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any variable id other than BR.orderType returns false without touching the binding.
        if (BR.orderType == variableId) {
            setOrderType((OrderTypeBean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setOrderType(@Nullable OrderTypeBean orderType) {
        this.orderType = orderType;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.orderType);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // get dirty flags
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // variable values
        OrderTypeBean orderType = this.orderType;
        // values - dataBinding expressions
        java.lang.String orderTypeLabel = null;
        // infer sync values
        if ((dirtyFlags & 0x3L) != 0)
        {
            // Example: after setOrderType(null) the flags are 0x1, so 0x1 & 0x3 is non-zero. The
            // label then resolves to null, and that null is what setText receives below.
            orderTypeLabel = ((orderType == null)) ? null : ((orderType.getLabel()));
        }

        // distribute values to views
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, orderTypeLabel);
        }
    }

    @Override
    public boolean onFieldChange(int index, @Nullable Object variable, int vRs) {
        switch (index) {
            default:
                return false;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns 0x2 outright. Because executeBindings tests 0x3, either this call or a
            // setter call triggers the text update.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
