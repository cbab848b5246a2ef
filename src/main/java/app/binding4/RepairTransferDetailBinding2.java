/*
 * Renders one RepairTransferDetailBean plus a selected flag into four text views. Each of the two
 * setters stores its value, sets its own dirty bit and requests a rebind. executeBindings
 * snapshots the bits and recomputes only the parts that depend on what changed: the bean drives
 * four label texts and the visibility of tvTitle, while selected drives the visibility of
 * tvRemark. The constructor maps a six-slot array, clears the tags of the mapped text views and
 * the root, then calls invalidateAll so the first pass fills everything.
 */
package app.binding4;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.soldalin.inventory.bean.RepairTransferDetailBean;

public class RepairTransferDetailBinding2 extends RepairTransferDetailBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the line view in slot 5 is found by id. Slots 0 to 4 hold the root and the four
        // text views that executeBindings writes to.
        sViewsWithIds.put(ids.ViewIds.repairTransferLineView, 5);
    }
    public final LinearLayout root;

    public RepairTransferDetailBinding2(DataBindingComponent bindingComponent, View root) {
        // 6 is the highest slot, 5, plus one.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public RepairTransferDetailBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Base-class arguments are cast straight from their slots; a view of another type in a
        // slot throws ClassCastException.
        super(bindingComponent, root
            , 0
            , (TextView) bindings[3]
            , (View) bindings[5]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            , (TextView) bindings[4]
            );
        this.tvTitle.setTag(null);
        this.tvQuantity.setTag(null);
        this.tvStatus.setTag(null);
        this.tvRemark.setTag(null);
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        // The unqualified root is the constructor's View parameter, not the field assigned above.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 is the full-rebind bit. It lies in both masks, 0x5 and 0x6, so the next pass
            // recomputes both the bean texts and the selection visibility.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Two variable ids are accepted and any other returns false. A non-Boolean value for
        // selected throws ClassCastException at the cast.
        if (ids.BR.repairTransferDetail == variableId) {
            setRepairTransferDetail((RepairTransferDetailBean) variable);
        }
        else if (ids.BR.selected == variableId) {
            setSelected((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
            }
    }
    @Override
    public void setSelected(Boolean Selected) {
        // Setting bit 1 alone means the next pass recomputes only tvRemark's visibility, since 0x2
        // matches the mask 0x6 but not 0x5.
        this.selected = Selected;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(ids.BR.selected);
        super.requestRebind();
    }

    @Override
    public void setRepairTransferDetail(RepairTransferDetailBean RepairTransferDetail) {
        // Setting bit 0 alone refreshes the four texts and tvTitle's visibility but leaves
        // tvRemark's visibility as it was, since 0x1 matches the mask 0x5 only.
        this.repairTransferDetail = RepairTransferDetail;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(ids.BR.repairTransferDetail);
        super.requestRebind();
    }
    @Override
    public void executeBindings() {
        long flags ;
        synchronized(this) {
            // Snapshot and clear under the lock, so a setter that races with this pass adds its
            // bit for a later pass instead of having it cleared unseen.
            flags  = dirtyFlags;
            dirtyFlags  = 0x0L;
        }
            RepairTransferDetailBean repairTransferDetail = this.repairTransferDetail;
            Boolean selected = this.selected;
            // repairTransferDetail.productName
            String repairTransferDetailProductName = null;
            // repairTransferDetail.productName + " " + repairTransferDetail.productColor
            String repairTransferDetailTmpProductNameRepairTransferDetailProductColorAPP = null;
            // "Imei：" + repairTransferDetail.imei
            String repairTransferDetailTmpImeiAPP;
            // "转出地区：" + repairTransferDetail.toArea
            String repairTransferDetailTmpToAreaTmp;
            // "维修单号：" + repairTransferDetail.id
            String repairTransferDetailId;
            // imei is not empty ? View.VISIBLE : View.GONE
            int imeiViewVISIBLEViewGONE;
            // Bean-dependent values are computed only when bit 0 or bit 2 is set. Otherwise they
            // stay null or 0 and are never applied, because the same mask gates the writes below.
            if((flags & 0x5L) != 0) {
                // repairTransferDetail.imei
                String repairTransferDetailImei;
                // repairTransferDetail.productColor
                String repairTransferDetailProductColor;
                // repairTransferDetail.toArea
                String repairTransferDetailToArea;
                // repairTransferDetail.id
                String repairTransferDetailId2;
                // With a null bean every field is null. String concatenation then gives labels
                // that end in the text null, and the product line becomes null, a space, and null.
                if(repairTransferDetail != null) {
                    repairTransferDetailProductName = repairTransferDetail.getProductName();
                    repairTransferDetailImei = repairTransferDetail.getImei();
                    repairTransferDetailProductColor = repairTransferDetail.getProductColor();
                    repairTransferDetailToArea = repairTransferDetail.getToArea();
                    repairTransferDetailId2 = repairTransferDetail.getId();
                }
                else {
                    repairTransferDetailId2 = null;
                    repairTransferDetailImei = null;
                    repairTransferDetailProductColor = null;
                    repairTransferDetailToArea = null;
                }
                    // repairTransferDetail.productName + " "
                    String repairTransferDetailTmpProductNameAPP = ((repairTransferDetailProductName) + (" "));
                    repairTransferDetailTmpImeiAPP = ("Imei：") + (repairTransferDetailImei);
                    repairTransferDetailTmpToAreaTmp = ("转出地区：") + (repairTransferDetailToArea);
                    repairTransferDetailId = ("维修单号：") + (repairTransferDetailId2);
                    // repairTransferDetail.imei != null ? repairTransferDetail.imei.length() : 0
                    int repairTransferDetailImeiJavaLangObjectNullRepairTransferDetailImeiLength0 = ((repairTransferDetailImei != null) ? (repairTransferDetailImei.length()) : (0));
                    repairTransferDetailTmpProductNameRepairTransferDetailProductColorAPP = ((repairTransferDetailTmpProductNameAPP) + (repairTransferDetailProductColor));
                    // repairTransferDetail.imei != null ? repairTransferDetail.imei.length() : 0 > 0
                    boolean repairTransferDetailImeiJavaLangObjectNullRepairTransferDetailImeiLength0Pint0 = (repairTransferDetailImeiJavaLangObjectNullRepairTransferDetailImeiLength0) > (0);
                    if((flags & 0x5L) != 0) {
                        if(repairTransferDetailImeiJavaLangObjectNullRepairTransferDetailImeiLength0Pint0) {
                                flags |= 0x10L;
                        }
                        else {
                                flags |= 0x8L;
                        }
                    }
                    imeiViewVISIBLEViewGONE = repairTransferDetailImeiJavaLangObjectNullRepairTransferDetailImeiLength0Pint0 ? (android.view.View.VISIBLE) : (android.view.View.GONE);
            }
            else {
                repairTransferDetailTmpImeiAPP = null;
                repairTransferDetailTmpToAreaTmp = null;
                repairTransferDetailId = null;
                imeiViewVISIBLEViewGONE = 0;
            }
            // selected ? View.GONE : View.VISIBLE
            int selectedViewGONEViewVISIBLE;
            if((flags & 0x6L) != 0) {
                // safeUnbox treats a null Boolean as false, so an unset selected leaves tvRemark
                // VISIBLE, and true hides it with GONE.
                boolean selectedBoolean = ViewDataBinding.safeUnbox(selected);
                if((flags & 0x6L) != 0) {
                    if(selectedBoolean) {
                            flags |= 0x40L;
                    }
                    else {
                            flags |= 0x20L;
                    }
                }
                selectedViewGONEViewVISIBLE = selectedBoolean ? (android.view.View.GONE) : (android.view.View.VISIBLE);
            }
            else {
                selectedViewGONEViewVISIBLE = 0;
            }
        if((flags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.tvTitle, repairTransferDetailTmpImeiAPP);
            this.tvTitle.setVisibility(imeiViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.tvQuantity, repairTransferDetailId);
            TextViewBindingAdapter.setText(this.tvStatus, repairTransferDetailTmpProductNameRepairTransferDetailProductColorAPP);
            TextViewBindingAdapter.setText(this.tvRemark, repairTransferDetailTmpToAreaTmp);
        }
        if((flags & 0x6L) != 0) {
            // Only the visibility depends on selected; tvRemark's text comes from the bean in the
            // block above.
            this.tvRemark.setVisibility(selectedViewGONEViewVISIBLE);
        }
    }
    // bit 0 (0x1L): repairTransferDetail changed, bit 1 (0x2L): selected changed, bit 2 (0x4L): rebind everything
    public  long dirtyFlags = 0xffffffffffffffffL;
}
