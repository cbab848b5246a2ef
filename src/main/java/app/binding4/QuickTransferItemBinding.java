/*
 * Binds one `QuickTransferProBean` to a transfer item row: sku id, name with sku name, code,
 * product type and display number. `setBean` stores the item, sets dirty bit 0x1 and requests a
 * rebind. `executeBindings` reads and clears the flags under the lock, and builds the prefixed
 * texts. It hides the code view when the code is empty, and shows the display number only for a
 * sample product whose display number is non-empty.
 */
package app.binding4;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.databinding.BR;
import app.databinding.ViewIds;
import com.soldalin.inventory.bean.QuickTransferProBean;

public class QuickTransferItemBinding extends QuickTransferBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The image, input layout and input edit are found by id into slots 6 to 8. Slots 0 to 5
        // hold the root and the five text views found by tag.
        sViewsWithIds.put(ViewIds.productImage, 6);
        sViewsWithIds.put(ViewIds.inputLayout, 7);
        sViewsWithIds.put(ViewIds.inputEdit, 8);
    }
    /**
     * All bits start set until the constructor's `invalidateAll` replaces them with 0x2. Bit 0x1
     * marks a new bean.
     */
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TextView ppidView;
    @NonNull
    public final TextView nameView;
    @NonNull
    public final TextView codeView;
    @NonNull
    public final TextView propertyView;
    @NonNull
    public final TextView displayNoView;

    public QuickTransferItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9,
                sIncludes, sViewsWithIds));
    }
    public QuickTransferItemBinding(DataBindingComponent bindingComponent, View root,
                                     Object[] bindings) {
        // These three views go to the superclass constructor in this order, matching its
        // parameters.
        super(bindingComponent, root, 0
                , (ImageView) bindings[6]
                , (LinearLayout) bindings[7]
                , (EditText) bindings[8]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.ppidView = (TextView) bindings[1];
        this.ppidView.setTag(null);
        this.nameView = (TextView) bindings[2];
        this.nameView.setTag(null);
        this.codeView = (TextView) bindings[3];
        this.codeView.setTag(null);
        this.propertyView = (TextView) bindings[4];
        this.propertyView.setTag(null);
        this.displayNoView = (TextView) bindings[5];
        this.displayNoView.setTag(null);
        setRootTag(root);

        invalidateAll();
    }


    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override //变量
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The variable id checked here is `BR.proBean`, and the value is stored through `setBean`.
        // Other ids return false.
        if(BR.proBean == variableId) {
            setBean((QuickTransferProBean) variable);
        } else {
            return false;
        }
        return true;
    }


    @Override
    public void setBean(@Nullable QuickTransferProBean bean) {
        this.bean = bean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.proBean);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * from xml.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        QuickTransferProBean data = this.bean;
        String skuName = null;
        String codeStr = null;
        String propertyStr = null;
        String nameStr = null;
        String ppid = null;
        String displayNo = null;
        int sampleProduct = 0;
        int isSample = 0;
        int codeVisibility = 0;
        String ppidText = null;
        String nameText = null;
        String propertyText = null;
        String displayNoText = null;
        // A non-zero value means a new bean or a full invalidate. Every text and visibility below
        // is computed and written only then.
        long dirtyFlags1 = dirtyFlags & 0x3L;
        if (dirtyFlags1 != 0) {
            // With a null bean, the strings stay null and `sampleProduct` stays 0, so the row is
            // treated as not a sample.
            if (data != null) {
                skuName = data.getSkuName();
                ppid = data.getPpid();
                propertyStr = data.getProductProperty();
                displayNo = data.getDisplayNo();
                nameStr = data.getName();
                sampleProduct = data.getSampleProduct();
            }
            if (data != null) {
                data.getCodeStr(data);
                // The code text comes from the bean's `getCodeStr`, with the bean itself as the
                // argument.
                codeStr = data.getCodeStr(data);
            }
            // String concatenation turns a null part into the text "null". For example, a null
            // ppid gives the prefix followed by "null".
            ppidText = "sku_id："+ppid;
            propertyText = "商品类型："+propertyStr;
            displayNoText = "陈列编号："+displayNo;
            // The name and the sku name are joined with one space. For example, name "A" and sku
            // name "B" give "A B".
            String strNumberText = nameStr+" ";
            // Only the exact value 1 counts as a sample. For example, 0 or 2 give `isSample` = 0.
            isSample = sampleProduct == 1 ? 1 : 0;
            // flag 0x20 marks a sample product
            if (isSample != 0) dirtyFlags |= 0x20L; else dirtyFlags |= 0x10L;
            int codeLength = codeStr != null ? codeStr.length() : 0;
            nameText = strNumberText+skuName;
            // For example, a null or empty code gives length 0, so the code view is set to GONE.
            // Code "C1" gives length 2, so it is VISIBLE.
            boolean hasCode = codeLength > 0;
            if (hasCode) dirtyFlags |= 0x80L; else dirtyFlags |= 0x40L;
            if (hasCode) dirtyFlags |= 0x80L; else dirtyFlags |= 0x40L;
            codeVisibility = hasCode ? View.VISIBLE : View.GONE;
        }

        boolean showDisplayNo = false;
        long dirtyFlags3 = dirtyFlags & 0x20L;
        if (dirtyFlags3 != 0) {
            // Only for samples. A null or empty display number gives false.
            showDisplayNo = !TextUtils.isEmpty(displayNo);
        }

        int displayNoVisibility = 0;
        long dirtyFlags2 = dirtyFlags & 0x3L;
        if (dirtyFlags2 != 0) {
            // Traced cases: sample with display number "A1" gives VISIBLE; sample with an empty
            // display number gives GONE; a non-sample gives GONE whatever its display number.
            if (isSample == 0) {
                showDisplayNo = false;
            }
            if (showDisplayNo) dirtyFlags |= 0x8L; else dirtyFlags |= 0x4L;
            displayNoVisibility = showDisplayNo ? View.VISIBLE : View.GONE;
        }

        // Uses the same 0x3 test as the computation above, so the views are never written with
        // values that were not computed in this pass.
        if (dirtyFlags1 != 0) {
            TextViewBindingAdapter.setText(this.ppidView, ppidText);
            TextViewBindingAdapter.setText(this.nameView, nameText);
            TextViewBindingAdapter.setText(this.codeView, codeStr);
            this.codeView.setVisibility(codeVisibility);
            TextViewBindingAdapter.setText(this.propertyView, propertyText);
            TextViewBindingAdapter.setText(this.displayNoView, displayNoText);
            this.displayNoView.setVisibility(displayNoVisibility);
        }
    }
}
