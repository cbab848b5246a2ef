/*
 * Binds one message item to an image and a text in item_my_fragment_child_one, using a dirty-flag
 * word to track pending work. setItem and invalidateAll set bits and request a rebind.
 * executeBindings later takes and clears the bits under the object's lock and pushes the item's
 * icon and menu name into the two views. The item is the only variable, and no observable fields
 * are watched.
 */
package com.ch999.soldalin.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ch999.soldalin.user.BR;

public class ItemMyFragmentChildOneBindingImpl extends ItemMyFragmentChildOneBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public ItemMyFragmentChildOneBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of three views, read below as index 0 the root LinearLayout,
        // 1 the ImageView and 2 the TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemMyFragmentChildOneBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, which matches onFieldChange never reporting a change.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Clears each bound view's tag after mapping; setRootTag then links this binding to the
        // root.
        this.ivItemMyFragmentChildOneImg.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvItemMyFragmentChildOneText.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass writes both views, even if setItem is never
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so an earlier item bit is dropped; 0x2 on its own still
                // passes the 0x3 mask in executeBindings.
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
        // Only BR.item is recognised; any other id returns false with nothing changed. A value of
        // the wrong type throws ClassCastException at the cast.
        if (BR.item == variableId) {
            setItem((com.ch999.soldalin.user.bean.UserCenterBean.MyMessage.Message) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.ch999.soldalin.user.bean.UserCenterBean.MyMessage.Message Item) {
        // The field is written before the flag is raised, so a pass that sees the flag also sees
        // the new item.
        this.mItem = Item;
        synchronized(this) {
            // For example, right after construction the flags are 0x2; setItem makes them 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed under the lock. A setItem that arrives while the
            // views are being written raises a fresh bit for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemGetIcon = null;
        java.lang.String itemGetMenuName = null;
        com.ch999.soldalin.user.bean.UserCenterBean.MyMessage.Message Item = mItem;

        if ((dirtyFlags & 0x3L) != 0) {
            // read Item != null
            boolean ItemJavaLangObjectNull = false;
            // A null item leaves both strings null, and those nulls are still passed to the two
            // view setters below.
            ItemJavaLangObjectNull = (Item) != (null);
            if (ItemJavaLangObjectNull) {


                // read Item.getIcon()
                itemGetIcon = Item.getIcon();
                // read Item.getMenuName()
                itemGetMenuName = Item.getMenuName();
            }
        }
        // The mask 0x3 covers both an item change and a full invalidation, so either one rewrites
        // both views.
        if ((dirtyFlags & 0x3L) != 0) {

            com.ch999.soldalin.base.utils.BindingAdapters.loadImage(this.ivItemMyFragmentChildOneImg, itemGetIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvItemMyFragmentChildOneText, itemGetMenuName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
