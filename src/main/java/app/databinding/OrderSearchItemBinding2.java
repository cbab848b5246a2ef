/*
 * Concrete binding for the order search item. It maps the layout's views into slots, passes the
 * divider and both text views to the base class, and accepts the bean variable. Its dirty flags
 * follow the data-binding cycle: invalidateAll marks the binding dirty and requests a rebind, and
 * executeBindings clears the flags. setBean stores the bean in the base class field.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ids.BindingVariables;
import ids.ViewIds;

import com.soldalin.home.bean.OrderSearchBean;

public class OrderSearchItemBinding2 extends OrderSearchBaseBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each child view ID to its slot in the array that mapBindings fills: slot 1 is the first
     * text, 2 the second text and 3 the divider. Slot 0 is the root, and 4 is the array size
     * passed below.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(ViewIds.order_search_first_text, 1);
        sViewsWithIds.put(ViewIds.order_search_second_text, 2);
        sViewsWithIds.put(ViewIds.order_search_divider, 3);
    }

    public final ConstraintLayout root;

    /**
     * Starts with every bit set, so hasPendingBindings reports true even before the constructor's
     * invalidateAll replaces the flags with 0x2.
     */
    public long dirtyFlags = -1L;

    public OrderSearchItemBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public OrderSearchItemBinding2(final DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (View) bindings[3], (TextView) bindings[1], (TextView) bindings[2]);
        this.root = (ConstraintLayout) bindings[0];
        // Clears the tag the layout used to mark the root for binding, before setRootTag stores
        // this binding on the root view.
        this.root.setTag(null);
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
        if (BindingVariables.bean == variableId) {
            setBean((OrderSearchBean) variable);
            handled = true;
        }
        return handled;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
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

    public void setBean(OrderSearchBean orderSearchBean){
        this.bean = orderSearchBean;
    }
}
