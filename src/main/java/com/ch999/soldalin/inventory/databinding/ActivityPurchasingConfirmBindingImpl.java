/*
 * Implements the purchasing confirm binding by copying fields of the bound list item into three
 * text views. setDataInfo stores the item, sets bit 0x1 in mDirtyFlags and requests a rebind.
 * executeBindings takes and clears the bits under a lock, builds a count sentence from the item,
 * and writes it along with the name and serial number. invalidateAll sets bit 0x2 so the first
 * pass runs even before any item is set.
 */
package com.ch999.soldalin.inventory.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ch999.soldalin.inventory.BR;
import com.ch999.soldalin.inventory.R;

public class ActivityPurchasingConfirmBindingImpl extends ActivityPurchasingConfirmBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // These four views have IDs but no expressions, so they occupy slots 4 to 7; slots 0 to 3
        // are found from binding tags.
        sViewsWithIds.put(R.id.custom_toolbar, 4);
        sViewsWithIds.put(R.id.tv_purchasing_confirm_type, 5);
        sViewsWithIds.put(R.id.rv_purchasing_confirm_recycle, 6);
        sViewsWithIds.put(R.id.tv_purchasing_confirm_finish, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * Starts at -1, but the constructor's invalidateAll resets it to 0x2. Access is guarded by
     * synchronized(this).
     */
    private long mDirtyFlags = -1L;
    public ActivityPurchasingConfirmBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the bindings array size, slots 0 through 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityPurchasingConfirmBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.ch999.commonUI.toolbar.CustomToolBar) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the binding tags used to find the three expression-bound text views.
        this.tvPurchasingConfirmCount.setTag(null);
        this.tvPurchasingConfirmName.setTag(null);
        this.tvPurchasingConfirmNumber.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 lies inside the 0x3 mask tested in executeBindings, so all three texts are
                // recomputed.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only dataInfo is accepted; any other id returns false.
        if (BR.dataInfo == variableId) {
            setDataInfo((com.soldalin.inventory.bean.PurchasingDetailsBean.ListBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDataInfo(@Nullable com.soldalin.inventory.bean.PurchasingDetailsBean.ListBean DataInfo) {
        this.mDataInfo = DataInfo;
        synchronized(this) {
            // With bit 0x1 set, the 0x3 check in executeBindings passes on the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.dataInfo);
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
            // Copy-and-clear under the lock keeps a concurrent setDataInfo from being lost; its
            // bit waits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String javaLangStringAndString2 = null;
        java.lang.String javaLangStringAndString3 = null;
        java.lang.String javaLangStringAndstrScanResultSize = null;
        int strScanResultSize = 0;
        java.lang.String javaLangStringAndString = null;
        com.soldalin.inventory.bean.PurchasingDetailsBean.ListBean dataInfo = mDataInfo;

        // 0x3 covers both the dataInfo bit and the full-refresh bit.
        if ((dirtyFlags & 0x3L) != 0) {
                java.util.List<java.lang.String> dataInfoScanResult = null;


                // With a null item, every read is skipped and the locals stay null, with a scan
                // count of 0.
                if (dataInfo != null) {
                    // read dataInfo.number
                    javaLangStringAndString2 = dataInfo.getNumber();
                    // read dataInfo.name
                    javaLangStringAndString3 = dataInfo.getName();
                    // read dataInfo.scanResult
                    dataInfoScanResult = dataInfo.getScanResult();
                    // read dataInfo.serialNumber
                    javaLangStringAndstrScanResultSize = dataInfo.getSerialNumber();
                }


                // read (合计) + (dataInfo.number)
                javaLangStringAndString2 = ("\u5408\u8ba1" + javaLangStringAndString2);
                // read dataInfo.scanResult.size()
                strScanResultSize = dataInfoScanResult!=null ? dataInfoScanResult.size() : 0;

                // read ((((合计) + (dataInfo.number)) + (件，已录入)) + (dataInfo.scanResult.size())) + (件)
                javaLangStringAndString = (((javaLangStringAndString2 + "\u4ef6\uff0c\u5df2\u5f55\u5165") + strScanResultSize) + "\u4ef6");
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPurchasingConfirmCount, javaLangStringAndString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPurchasingConfirmName, javaLangStringAndString3);
            // The view named for the number receives the item's serial number; the total count
            // goes to the count view.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPurchasingConfirmNumber, javaLangStringAndstrScanResultSize);
        }
    }
    /* flag mapping
        flag 0 (0x1L): dataInfo
        flag 1 (0x2L): null
    flag mapping end*/
}
