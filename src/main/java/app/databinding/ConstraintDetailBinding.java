/*
 * Data binding for a detail layout with no bound variables. The two-argument constructor maps the
 * view tree into a seven-slot array. The array constructor passes slots 1 to 6 to ListPanelBinding
 * and keeps slot 0 as the root container. Construction ends with invalidateAll, which sets a dirty
 * bit and schedules a rebind. executeBindings then only clears that bit, because there are no view
 * updates to run. Every read or write of mDirtyFlags happens inside synchronized(this).
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ConstraintDetailBinding extends ListPanelBinding  {

    @androidx.annotation.Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is reserved for the root, which
     * is why mapBindings is given a size of 7.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(res.ViewIds.detailHeaderLayout, 1);
        sViewsWithIds.put(res.ViewIds.detailTitleText, 2);
        sViewsWithIds.put(res.ViewIds.detailContentLayout, 3);
        sViewsWithIds.put(res.ViewIds.detailFirstText, 4);
        sViewsWithIds.put(res.ViewIds.detailSecondText, 5);
        sViewsWithIds.put(res.ViewIds.detailList, 6);
    }
    @androidx.annotation.NonNull
    public final LinearLayout container2;

    /**
     * invalidateAll replaces the initial -1 with 0x1 during construction. Any nonzero value counts
     * as a pending rebind.
     */
    public long mDirtyFlags = -1L;

    public ConstraintDetailBinding(@androidx.annotation.NonNull DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public ConstraintDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent takes the views in its own parameter order, not slot order: 3, 1, 6, 4, 5, 2.
        // Swapping these casts would put the wrong view into a parent field.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (LinearLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        this.container2 = (LinearLayout) bindings[0];
        // Clears the tag that data binding used to find the root container while mapping.
        this.container2.setTag(null);
        // Links this binding to the root view so it can later be looked up from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // Returns true for every variable id and stores nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only resets the flag, so hasPendingBindings reports false until the next
            // invalidateAll.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId)  {
        return false;
    }

}
