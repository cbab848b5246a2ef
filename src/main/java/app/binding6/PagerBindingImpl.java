/*
 * Maps the page layout into two slots and binds no data. Slot 0 is the root container, and slot 1
 * is the recycler, found by id. The dirty flag serves only hasPendingBindings: invalidateAll sets
 * bit 0x1, and executeBindings clears it without touching any view.
 */
package app.binding6;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources.ids.ViewIds;
import com.soldalin.menu.widget.OverScrolledVerticalRecyclerParent;
import com.soldalin.menu.widget.RecyclerViewAtViewPager2;

public class PagerBindingImpl extends PagerBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(ViewIds.pagerRecycler, 1);
    }

    public PagerBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The root itself is recyclerParent, so slot 0 feeds that field and there is no separate
        // root field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public PagerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (OverScrolledVerticalRecyclerParent) bindings[0]
            , (RecyclerViewAtViewPager2) bindings[1]
            );
        this.recyclerParent.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Until the first executeBindings runs, hasPendingBindings reports true.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
