/*
 * Concrete OrderSearchBinding for an order search row. The constructor maps the hierarchy into six
 * slots, hands slots 1 to 5 to the base as the text and divider views, keeps slot 0 as the root
 * layout and calls invalidateAll. The only variable it accepts is orderSearch, which
 * setOrderSearch stores. executeBindings clears the dirty flags and writes nothing to the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import res.BindingVariables;
import res.ViewIds;

import com.soldalin.home.bean.OrderSearchBean;

public class OrderSearchItemBinding extends OrderSearchBinding  {

    @Nullable
    public static final IncludedLayouts INCLUDES = null;

    @Nullable
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        // Id-to-slot map. Slot 0 is not listed here; the constructor reads it as the root layout.
        VIEW_IDS.put(ViewIds.valueText, 1);
        VIEW_IDS.put(ViewIds.extraText, 2);
        VIEW_IDS.put(ViewIds.actionText, 3);
        VIEW_IDS.put(ViewIds.labelText, 4);
        VIEW_IDS.put(ViewIds.divider, 5);
    }

    @NonNull

    public final ConstraintLayout rootLayout;

    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x2.
     */
    public long dirtyFlags = -1L;

    public OrderSearchItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, INCLUDES, VIEW_IDS));
    }
    public OrderSearchItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from parameter order: divider is 5, label 4, value 1, extra 2, action
        // 3.
        super(bindingComponent, root, 0
            , (View) bindings[5]
            , (TextView) bindings[4]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            // Any other variable id returns false, so the caller can treat it as unknown.
            if (BindingVariables.orderSearch == variableId) {
                setOrderSearch((OrderSearchBean) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {

        synchronized(this) {
            // Flags go from 0x2 back to 0 on the next executeBindings, so hasPendingBindings turns
            // false after one pass.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public void setOrderSearch(@Nullable OrderSearchBean orderSearch) {
        this.orderSearch = orderSearch;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
