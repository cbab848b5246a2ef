/*
 * Concrete binding that, on each rebind, loads a menu item's image into the icon and writes its
 * title into the label. A title of exactly "+" is replaced by a fixed add-module label. setItem
 * sets dirty bit 0x1 and invalidateAll sets bit 0x2. executeBindings takes and clears the flags
 * under the lock, recomputes the label when either bit is set, and pushes both values to the
 * views.
 */
package com.ch999.soldalin.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ch999.soldalin.home.BR;

public class ItemHomeMenuBindingImpl extends ItemHomeMenuBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view is looked up by id; all three are located through their binding tags.
        sViewsWithIds = null;
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemHomeMenuBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 root constraint layout, 1 icon, 2 label.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemHomeMenuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the mapping tags once the views are captured.
        this.ivHomeMenuIcon.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvHomeMenuText.setTag(null);
        setRootTag(root);
        // Schedules the first bind so the views reflect the initial null item.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means "rebind everything" and overwrites earlier flags.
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
        // Only the item variable is known; any other id returns false.
        if (BR.item == variableId) {
            setItem((com.ch999.soldalin.base.bean.HomeFloorBean.Floor.Item) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.ch999.soldalin.base.bean.HomeFloorBean.Floor.Item Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x1 marks the item as changed; OR keeps a pending invalidate bit.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is tracked, so field changes never cause a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under one lock leaves a concurrent setItem's bit for the next
            // bind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ch999.soldalin.base.bean.HomeFloorBean.Floor.Item item = mItem;
        java.lang.String itemTitle = null;
        java.lang.String tvHomeMenuTextAndroidStringAddModule = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxItemTitleTag = false;
        java.lang.String itemImage = null;

        // 0x3 covers the item bit and the invalidate bit.
        if ((dirtyFlags & 0x3L) != 0) {

            // A null item leaves title and image null, so the label gets null text.
            if (item != null) {
                // read item.title
                itemTitle = item.getTitle();
                // read item.image
                itemImage = item.getImage();
            }


            // read item.title.equals("+")
            androidxDatabindingViewDataBindingSafeUnboxItemTitleTag = itemTitle != null ? itemTitle.equals("+") : false;
            // The 0x4 and 0x8 bits record which branch of the label choice was taken; they are set
            // only on the local copy and are not read again here.
            if((dirtyFlags & 0x3L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxItemTitleTag) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


            // read itemTitle.equals("+") ? "添加模块" : itemTitle
            tvHomeMenuTextAndroidStringAddModule = androidxDatabindingViewDataBindingSafeUnboxItemTitleTag ? "添加模块" : itemTitle;
        }
        // Both views are updated together whenever the item or the invalidate bit changed.
        if ((dirtyFlags & 0x3L) != 0) {

            com.ch999.soldalin.base.utils.BindingAdapters.loadImage(this.ivHomeMenuIcon, itemImage);
            // Example: title "+" shows the fixed add-module label, title "Sales" shows "Sales",
            // and a null title shows null text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvHomeMenuText, tvHomeMenuTextAndroidStringAddModule);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
        flag 2 (0x4L): item.title.equals("+") ? "添加模块" : item.title
        flag 3 (0x8L): item.title.equals("+") ? "添加模块" : item.title
    flag mapping end*/
}
