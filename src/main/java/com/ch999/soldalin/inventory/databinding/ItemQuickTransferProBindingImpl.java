/*
 * Binds one QuickTransferProBean to a LinearLayout row of four TextViews: an sku_id line, a name
 * plus sku name line, an x-prefixed count and a code string. Setters record which input changed as
 * bits in mDirtyFlags and ask the base class for a rebind. executeBindings later takes and clears
 * those bits under the instance lock, derives every text and visibility from the item, and writes
 * them to the views. All five views are found by their positions through mapBindings, none by id.
 */
package com.ch999.soldalin.inventory.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ch999.soldalin.inventory.BR;

public class ItemQuickTransferProBindingImpl extends ItemQuickTransferProBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Both are null: the layout includes no other layouts, and no view needs to be located by
        // its id.
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;

    public ItemQuickTransferProBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of five slots, with index 0 for the root LinearLayout and 1
        // to 4 for the TextViews, which the private constructor then unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemQuickTransferProBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with the full-rebind bit, so the first
        // executeBindings fills every view even if setItem is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit. It falls inside the 0x3 mask that executeBindings
                // tests, so every text and visibility is recomputed.
                mDirtyFlags = 0x2L;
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
        // Only BR.item is accepted. Any other id returns false and leaves the binding unchanged,
        // and a value of the wrong type fails the cast with ClassCastException.
        if (BR.item == variableId) {
            setItem((com.soldalin.inventory.bean.QuickTransferProBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.soldalin.inventory.bean.QuickTransferProBean Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x1 marks the item as changed; it is ORed in so that a pending full-rebind bit
            // is not lost.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the constructor passes a count of 0), so there is
        // no field change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags in one locked step means a setter that runs during this
        // pass sets fresh bits, which trigger another pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.soldalin.inventory.bean.QuickTransferProBean item = mItem;
        java.lang.String ppidText = null;
        java.lang.String nameText = null;
        java.lang.String countText = null;
        java.lang.String codeStr = null;
        int countVisibility = 0;
        int codeVisibility = 0;

        if ((dirtyFlags & 0x3L) != 0) {
            java.lang.String skuName = null;
            java.lang.String ppid = null;
            java.lang.String name = null;
            int count = 0;
            // With a null item every source value stays null or 0. The texts then become the
            // sku_id label followed by null, then "null null" and "x0", and both the count view
            // and the code view are hidden.
            if (item != null) {
                // read item.getCodeStr(item)
                codeStr = item.getCodeStr(item);
                // read item.skuName
                skuName = item.getSkuName();
                // read item.ppid
                ppid = item.getPpid();
                // read item.name
                name = item.getName();
                // read item.count
                count = item.getCount();
            }

            int codeLength = 0;
            if (codeStr != null) {
                // read item.getCodeStr(item).length()
                codeLength = codeStr.length();
            }
            // String concatenation turns a null ppid, name or skuName into the text null rather
            // than failing.
            ppidText = "sku_id：" + ppid;
            nameText = name + " " + skuName;
            countText = "x" + count;

            // read item.count > 0
            boolean itemCountGT0 = count > 0;
            if ((dirtyFlags & 0x3L) != 0) {
                if (itemCountGT0) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

            // read item.getCodeStr(item).length() > 0
            boolean codeLengthGT0 = codeLength > 0;
            if ((dirtyFlags & 0x3L) != 0) {
                if (codeLengthGT0) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

            // Example: a count of 3 gives "x3" and the count is shown. A count of 0 gives "x0"
            // hidden with INVISIBLE, which still reserves its space. An empty or null code uses
            // GONE, which frees its space.
            countVisibility = itemCountGT0 ? android.view.View.VISIBLE : android.view.View.INVISIBLE;
            codeVisibility = codeLengthGT0 ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // Views are written only when the item changed or a full rebind was requested, so a pass
        // with neither bit set leaves the row untouched.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, ppidText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, nameText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, countText);
            this.mboundView3.setVisibility(countVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, codeStr);
            this.mboundView4.setVisibility(codeVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
        flag 2 (0x4L): item.count > 0 ? VISIBLE : INVISIBLE
        flag 3 (0x8L): item.count > 0 ? VISIBLE : INVISIBLE
        flag 4 (0x10L): codeStr.length() > 0 ? VISIBLE : GONE
        flag 5 (0x20L): codeStr.length() > 0 ? VISIBLE : GONE
    flag mapping end*/
}
