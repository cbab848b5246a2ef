/*
 * Binds a RepairTransferDetailBean and an isOut flag to a repair-transfer detail row: product name
 * with colour, an Imei line, an order id line and a transfer-out area line, each text built from a
 * fixed label plus the item value. Three dirty bits separate the inputs: 0x1 for the item, 0x2 for
 * isOut and 0x4 for a full rebind. executeBindings recomputes the texts only when the item or
 * everything changed, and the area line's visibility only when isOut or everything changed.
 * Setters and invalidateAll set bits under the instance lock; executeBindings takes and clears
 * them in one step.
 */
package com.ch999.soldalin.inventory.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ch999.soldalin.inventory.BR;
import com.ch999.soldalin.inventory.R;

public class ItemRepairTransferDetailBindingImpl extends ItemRepairTransferDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The divider has an id but no binding expression, so it is registered here to be placed
        // at slot 5 of the bindings array alongside the tagged views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.mTvLineDivder, 5);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemRepairTransferDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: 0 is the root LinearLayout, 1 to 4 are the bound TextViews and 5 is the
        // divider found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemRepairTransferDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order matters. Slot 3 is the Imei view, 5 the divider, 2 the order id, 1 the
        // product name and 4 the transfer-out area, matching the base constructor's parameter
        // order.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        this.mTvImei.setTag(null);
        this.mTvOrderId.setTag(null);
        this.mTvProName.setTag(null);
        this.mTvTransferOutArea.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with the full-rebind bit 0x4, so the first pass
        // fills texts and visibility before any setter runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        // Two variable ids are accepted and anything else returns false. A value of the wrong type
        // fails its cast with ClassCastException.
        if (BR.item == variableId) {
            setItem((com.soldalin.inventory.bean.RepairTransferDetailBean) variable);
        }
        else if (BR.isOut == variableId) {
            setIsOut((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.soldalin.inventory.bean.RepairTransferDetailBean Item) {
        this.mItem = Item;
        synchronized(this) {
            // Setting only 0x1 makes the next pass rebuild the four texts and the Imei visibility
            // while leaving the area visibility alone.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    @Override
    public void setIsOut(@Nullable java.lang.Boolean IsOut) {
        this.mIsOut = IsOut;
        synchronized(this) {
            // Setting only 0x2 makes the next pass rewrite just the area visibility and leave the
            // texts as they are.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.isOut);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.soldalin.inventory.bean.RepairTransferDetailBean item = mItem;
        java.lang.Boolean isOut = mIsOut;
        java.lang.String proNameText = null;
        java.lang.String imeiText = null;
        java.lang.String outAreaText = null;
        java.lang.String orderIdText = null;
        int imeiVisibility = 0;
        int outAreaVisibility = 0;

        // 0x5 covers an item change or a full rebind; a change to isOut alone skips this whole
        // block.
        long flag = dirtyFlags & 0x5L;
        if (flag != 0) {
                java.lang.String productName = null;
                java.lang.String imei = null;
                java.lang.String productColor = null;
                java.lang.String toArea = null;
                java.lang.String id = null;
                // A null item leaves every value null, so each label is followed by the text null,
                // and the Imei line is hidden because the length stays 0.
                if (item != null) {
                    // read item.productName
                    productName = item.getProductName();
                    // read item.imei
                    imei = item.getImei();
                    // read item.productColor
                    productColor = item.getProductColor();
                    // read item.toArea
                    toArea = item.getToArea();
                    // read item.id
                    id = item.getId();
                }

                proNameText = productName + " " + productColor;
                imeiText = "Imei：" + imei;
                outAreaText = "转出地区：" + toArea;
                orderIdText = "维修单号：" + id;

                int lengthInt = 0;
                // Example: an imei of "" or null gives length 0 and GONE; an imei of "123456"
                // gives length 6, VISIBLE and the text Imei：123456.
                if (imei != null) {
                    // read item.imei.length()
                    lengthInt = imei.length();
                }
                // read item.imei.length() > 0
                boolean lengthGT0 = lengthInt > 0;
            if (flag != 0) {
                if (lengthGT0) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            imeiVisibility = lengthGT0 ? android.view.View.VISIBLE : android.view.View.GONE;
        }

        long flagX1 = dirtyFlags & 0x6L;
        if (flagX1 != 0) {
            // safeUnbox turns a null isOut into false, so an unset flag shows the transfer-out
            // area; only true hides it with GONE.
            boolean isOutUnboxed = ViewDataBinding.safeUnbox(isOut);
            if (flagX1 != 0) {
                if (isOutUnboxed) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if (isOutUnboxed) {
                    outAreaVisibility = android.view.View.GONE;
            }
            else {
                    outAreaVisibility = android.view.View.VISIBLE;
            }
        }
        // The writes are guarded by the same masks as the computations above. A pass triggered
        // only by isOut therefore never writes the still-null texts over the views.
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mTvImei, imeiText);
            this.mTvImei.setVisibility(imeiVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mTvOrderId, orderIdText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mTvProName, proNameText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mTvTransferOutArea, outAreaText);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.mTvTransferOutArea.setVisibility(outAreaVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): isOut
        flag 2 (0x4L): null
        flag 3 (0x8L): item.imei.length() > 0 ? VISIBLE : GONE
        flag 4 (0x10L): item.imei.length() > 0 ? VISIBLE : GONE
        flag 5 (0x20L): isOut ? GONE : VISIBLE
        flag 6 (0x40L): isOut ? GONE : VISIBLE
    flag mapping end*/
}
