/*
 * Fills one list row from a QuickTransferProBean: six text views under a LinearLayout root show
 * the sku id, product name with sku, quantity, serial number, stock id and stock category. Setting
 * the bean or calling invalidateAll marks bits in mDirtyFlags and requests a rebind.
 * executeBindings then takes and clears those bits under the object lock, derives every string
 * from the bean in one pass and writes them to the views. No observable fields are tracked, so
 * changes inside a bean that is already set appear only after another setBean or invalidateAll.
 */
package app.binding4;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.soldalin.inventory.bean.QuickTransferProBean;

import inventory.BR;

public class QuickTransferItemBindingImpl extends QuickTransferBaseBinding {

    /**
     * Both are null, so mapBindings returns only the seven tagged views, indexed 0 to 6.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.TextView mboundView1;
    @NonNull
    public final android.widget.TextView mboundView2;
    @NonNull
    public final android.widget.TextView mboundView3;
    @NonNull
    public final android.widget.TextView mboundView4;
    @NonNull
    public final android.widget.TextView mboundView5;
    @NonNull
    public final android.widget.TextView mboundView6;

    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x2. Bit
     * 0x1 means the bean changed and 0x2 means rebind everything. Bits 0x4 to 0x20 are only ever
     * set on the local copy inside executeBindings.
     */
    public long mDirtyFlags = -1L;

    public QuickTransferItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the size of the bindings array: the root at index 0 and the text views at 1 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public QuickTransferItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each setTag(null) clears the marker tag that mapBindings used to find that view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        // setRootTag records this binding on the root view; invalidateAll then schedules the first
        // full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment rather than OR, since 0x2 alone already satisfies the 0x3 mask that
            // gates every view update.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero bit counts as pending, including the all-ones start value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only BR.bean is recognised, and any other id returns false so callers can tell the value
        // was not applied. The cast throws ClassCastException for a non-null value of another
        // type.
        boolean variableSet = true;
        if (BR.bean == variableId) {
            setBean((QuickTransferProBean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setBean(@Nullable QuickTransferProBean Bean) {
        this.bean = Bean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // notifyPropertyChanged informs observers of this binding that bean changed; requestRebind
        // then schedules executeBindings.
        notifyPropertyChanged(BR.bean);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The binding registers no observable local fields, so there is never a field change to
        // react to.
        return false;
    }

    @Override
    public void executeBindings() {
        // The flags are copied and zeroed under the lock, so a setBean called during the bind sets
        // fresh bits and causes another pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String skuName = null;
        int count = 0;
        java.lang.String bean1Ppid = null;
        java.lang.String bean1Imei = null;
        boolean countint0 = false;
        java.lang.String bean1StockCategoryName = null;
        QuickTransferProBean bean = this.bean;
        boolean stockCategorygroup = false;
        java.lang.String stockCategoryGroupStr = null;
        java.lang.String mboundView6StockCategoryText = null;
        java.lang.String bean1MkcId = null;
        java.lang.String productNameSkuName = null;
        java.lang.String bean1ProductName = null;
        java.lang.String mboundView3androidStringCountX = null;
        java.lang.String mboundView4androidStringSerialNumber = null;
        java.lang.String mboundView5androidStringWarehouseId = null;
        int mboundView3VISIBLEINVISIBLE = 0;

        if ((dirtyFlags & 0x3L) != 0) {
                // A null bean skips every read, leaving count at 0 and the strings null. String
                // concatenation then renders those nulls as the text "null" after each prefix, and
                // the quantity reads "x0".
                if(bean != null) {
                    // read bean.skuName
                    skuName = bean.getSkuName();
                    // read bean.ppid
                    bean1Ppid = bean.getPpid();
                    // read bean.productName
                    bean1ProductName = bean.getProductName();
                    // read bean.count
                    count = bean.getCount();
                    // read bean.imei
                    bean1Imei = bean.getImei();
                    // read bean.stockCategoryName
                    bean1StockCategoryName = bean.getStockCategoryName();
                    // read bean.mkcId
                    bean1MkcId = bean.getMkcId();
                }


                    // read ('sku_id：'+bean.ppid)
                    bean1Ppid = ("sku_id："+bean1Ppid);
                    // read (bean.productName+' ')
                    bean1ProductName = (bean1ProductName+" ");
                    // read ('x'+bean.count)
                    mboundView3androidStringCountX = ("x"+count);
                    // read (bean.count>0)
                    countint0 = (count>0);
                    // read ('序列号：'+bean.imei)
                    mboundView4androidStringSerialNumber = ("序列号："+bean1Imei);
                // read TextUtils.isEmpty(bean.stockCategoryName)
                stockCategorygroup = TextUtils.isEmpty(bean1StockCategoryName);
                    // read ('库存id：'+bean.mkcId)
                    mboundView5androidStringWarehouseId = ("库存id："+bean1MkcId);
            // Example: count 3 gives "x3" shown VISIBLE, while count 0 gives "x0" set INVISIBLE,
            // which hides the text but keeps its space in the row.
            if((dirtyFlags & 0x3L) != 0) {
                if(countint0) {
                        dirtyFlags |= 0x20L;
                } else {
                        dirtyFlags |= 0x10L;
                }
            }
            // 0x4 marks a non-empty stock category name and gates building the category string
            // just below; 0x8 marks an empty or null one.
            if((dirtyFlags & 0x3L) != 0) {
                if(stockCategorygroup) {
                        dirtyFlags |= 0x8L;
                } else {
                        dirtyFlags |= 0x4L;
                }
            }
            // read (bean.productName+' '+bean.skuName)
            productNameSkuName = (bean1ProductName+skuName);
            // read ((bean.count>0)?View.VISIBLE:View.INVISIBLE)
            mboundView3VISIBLEINVISIBLE = ((countint0) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }
        // The category string is built only when 0x4 was set above. For an empty or null name it
        // stays null, and the ternary below substitutes "".
        if ((dirtyFlags & 0x4L) != 0) {
                // read ('库存分类：'+bean.stockCategoryName)
                stockCategoryGroupStr = ("库存分类："+bean1StockCategoryName);
        }
        // Example: name "A" gives the fixed prefix followed by "A"; an empty or null name gives an
        // empty text.
        if ((dirtyFlags & 0x3L) != 0) {
                // read (stockCategorygroup?'':'库存分类：'+bean.stockCategoryName)
                mboundView6StockCategoryText = ((stockCategorygroup) ? ("") : (stockCategoryGroupStr));
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // Views are written only when bit 0x1 or 0x2 was taken, so a bind with neither leaves
            // them unchanged. The product line is productName, a space, then skuName.
            TextViewBindingAdapter.setText(this.mboundView1, bean1Ppid);
            TextViewBindingAdapter.setText(this.mboundView2, productNameSkuName);
            TextViewBindingAdapter.setText(this.mboundView3, mboundView3androidStringCountX);
            this.mboundView3.setVisibility(mboundView3VISIBLEINVISIBLE);
            TextViewBindingAdapter.setText(this.mboundView4, mboundView4androidStringSerialNumber);
            TextViewBindingAdapter.setText(this.mboundView5, mboundView5androidStringWarehouseId);
            TextViewBindingAdapter.setText(this.mboundView6, mboundView6StockCategoryText);
        }
    }
}
