/*
 * Resolves the item's views once at construction, then keeps a dirty-flag word that setData and
 * invalidateAll set and executeBindings consumes. setData stores the value, marks bit 0 and
 * requests a rebind, and invalidateAll marks bit 1. executeBindings snapshots and clears the flags
 * under the object lock and, if either bit was set, copies icon, title and total into the views.
 * No observable fields are registered, so edits inside a SalesChildData object need a new setData
 * or invalidateAll call.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import cf.BindingVariables;
import cf.ViewIds;
import com.ch999.soldalin.base.bean.SalesChildData;

public class SalesChildItemBindingImpl extends SalesChildItemBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an ID but no expression are listed with their slot in the bindings
        // array: the separator goes to index 4 and the list to index 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.separator, 4);
        sViewsWithIds.put(ViewIds.list, 5);
    }
    @NonNull
    public final ConstraintLayout mboundView0;

    public SalesChildItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 6 slots: the root at 0, the bound icon, title and total at 1 to 3, and
        // the two ID-only views from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public SalesChildItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super((Object) bindingComponent, root, 0
            , (android.view.View) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // Clearing the tags removes the markers mapBindings used to find these views.
        this.icon.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.title.setTag(null);
        this.total.setTag(null);
        setRootTag(root);
        // Field initialisers run after super returns, so mDirtyFlags starts as all ones and this
        // call sets it to 0x2, forcing a full bind on the first pass.
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            if (BindingVariables.data == variableId) {
                setData((com.ch999.soldalin.base.bean.SalesChildData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable SalesChildData Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.data);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataTotal = null;
        java.lang.String dataIcon = null;
        com.ch999.soldalin.base.bean.SalesChildData data = this.mData;
        java.lang.String dataTitle = null;

        // 0x3 covers both the data bit and the invalidate-all bit. After construction the flags
        // are 0x2, and 0x2 & 0x3 = 0x2, so the views are written; with mData null the three
        // strings stay null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (data != null) {
                    // read data.total
                    dataTotal = data.getTotal();
                    // read data.icon
                    dataIcon = data.getIcon();
                    // read data.title
                    dataTitle = data.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            app.util4.ViewBindings.loadImageIfNotEmpty(this.icon, dataIcon);
            TextViewBindingAdapter.setText(this.title, dataTitle);
            TextViewBindingAdapter.setText(this.total, dataTotal);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
