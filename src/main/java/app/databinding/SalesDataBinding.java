/*
 * Concrete data binding for a sales text layout that shows the user ID plus a fixed literal suffix
 * in totalText. setUserId and invalidateAll set bits in dirtyFlags and request a rebind.
 * executeBindings later snapshots and clears those bits under the object's lock, and it updates
 * the text only when the userId bit or the full-rebind bit is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cf.BindingVariables;
import cf.ViewIds;

import com.ch999.soldalin.base.bean.SalesData;

public class SalesDataBinding extends SalesTextBinding {
    public final LinearLayout root;
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public long dirtyFlags;
    /**
     * Maps view IDs to slots in the array that mapBindings fills: salesLabel goes to slot 2 and
     * valueText to slot 3.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(ViewIds.salesLabel, 2);
        sViewsWithIds.put(ViewIds.valueText, 3);
    }

    public SalesDataBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills a four-slot array, which the next constructor
        // unpacks by index.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public SalesDataBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[1]
            );
        // Replaced by invalidateAll below, which leaves only the full-rebind bit 0x4 set, so the
        // first executeBindings writes the text.
        this.dirtyFlags = -1L;
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.totalText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BindingVariables.salesData == variableId) {
            setSalesData((SalesData) variable);
        }
        else if (BindingVariables.userId == variableId) {
            setUserId((Long) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
        public void setSalesData(@Nullable SalesData SalesData) {
            this.salesData = SalesData;
        }
        public void setUserId(@Nullable Long UserId) {
                        this.itemId = UserId;
            synchronized(this) {
                // Bit 0x2 marks the user ID as changed, so the next executeBindings recomputes the
                // text.
                dirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(BindingVariables.userId);
            super.requestRebind();
        }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass is given 0 observed local fields, so every change notification is
        // reported as unhandled.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Long UserId = this.itemId;
        String userIdRes0 = null;
        // 0x2: userId changed, 0x4: full rebind requested
        long dirtyFlagsRes = dirtyFlags & 0x6L;
        if (dirtyFlagsRes != 0) {
            // String concatenation turns a null user ID into null before the suffix; a user ID of
            // 42 yields 42 followed by the suffix.
            userIdRes0 = ((UserId) + ("ssss"));
        }
        if (dirtyFlagsRes != 0) {
            TextViewBindingAdapter.setText(this.totalText, userIdRes0);
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

}
