/*
 * Concrete data binding for a sales list row: a LinearLayout container whose two text views,
 * nameView and priceView, come from the superclass. setItem stores a SalesChildItem, marks bit 0x1
 * dirty and requests a rebind, while invalidateAll marks bit 0x2. executeBindings snapshots and
 * clears the flags, then writes the item's name and value into the two text views whenever either
 * bit was set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ids.BindingVariables;

import com.ch999.soldalin.base.bean.SalesChildItem;

public class SalesItemBinding3 extends SalesItemBinding2 {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because all three slots that mapBindings fills, the container at 0 and the two text
     * views at 1 and 2, come from the layout's binding tags.
     */
    public static final SparseIntArray sViewsWithIds = null;

    public final LinearLayout container;

    public long dirtyFlags = -1L;

    public SalesItemBinding3(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public SalesItemBinding3(final DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[2]);
        container = (LinearLayout) bindings[0];
        container.setTag(null);
        nameView.setTag(null);
        priceView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean handled = false;
        if (BindingVariables.item == variableId) {
            setItem((SalesChildItem) variable);
            handled = true;
        }
        return handled;
    }

    @Override
    public void setItem(SalesChildItem item) {
        this.item = item;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.item);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Taking the flags and zeroing them inside one lock means a setItem that runs while the
        // views are being written sets its bit again and gets another pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SalesChildItem item = this.item;

        String nameString = null;
        String valueString = null;
        String priceString = null;
        // Example: after the constructor the flags are 0x2, and setItem makes them 0x3; 0x3 & 0x3
        // is nonzero, so both views are written. With a null item both views are set to null text.
        long dirtyFlagsFinal = dirtyFlags & 0x3L;
        if (dirtyFlagsFinal != 0) {
            if (item != null) {
                nameString = item.getName();
                valueString = item.getValue();
            }
            if (dirtyFlagsFinal != 0) {
                priceString = valueString;
            }
        }
        if (dirtyFlagsFinal != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(nameView, nameString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(priceView, priceString);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int field) {
        return false;
    }
}
