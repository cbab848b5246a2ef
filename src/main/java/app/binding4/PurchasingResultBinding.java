/*
 * Data-binding class that writes four strings from a PurchasingResultBean into TextViews.
 * setResult stores the bean, marks bit 0x1 dirty and requests a rebind. executeBindings later
 * takes and clears the dirty bits under the object lock. When bit 0x1 or the invalidateAll bit 0x2
 * is set, it pushes idName, title, channel and region into their views. The toolbar, RecyclerView
 * and emptyText are held by ResultBaseBinding and come from the same view array.
 */
package app.binding4;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.commonUI.toolbar.CustomToolBar;
import com.soldalin.inventory.bean.PurchasingResultBean;

import androidx.databinding.adapters.TextViewBindingAdapter;
import res.BR;
import res.ViewIds;

public class PurchasingResultBinding extends ResultBaseBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that carry an ID but no binding expression, mapped to their slots in the array
     * mapBindings fills.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.resultToolbar, 5);
        sViewsWithIds.put(ViewIds.resultRecyclerView, 6);
    }
    /**
     * Starts with every bit set. The constructor's invalidateAll then replaces it with 0x2, so the
     * first executeBindings writes all views.
     */
    public long dirtyFlags = 0xffffffffffffffffL;
    public final LinearLayout mboundView0;
    public final TextView mboundView2;
    public final TextView mboundView3;
    public final TextView mboundView4;

    public PurchasingResultBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a seven-slot array: tagged views at 0 to 4, the toolbar at 5 and the
        // RecyclerView at 6.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only BR.result is accepted and any other ID returns false. A value of the wrong class
        // throws ClassCastException in the cast.
        if (BR.result == variableId) {
            setResult((PurchasingResultBean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setResult(PurchasingResultBean Result) {
        this.mResult = Result;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.result);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        // Copying and clearing the flags inside the lock means a setResult arriving during this
        // pass sets a fresh bit and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String mResultPurchasingresultbeanCParamresultPurchasingresultbeantitle = null;
        java.lang.String mResultPurchasingresultbeanCParamresultPurchasingresultbeanregion = null;
        java.lang.String mResultPurchasingresultbeanCParamresultPurchasingresultbeanidName = null;
        java.lang.String mResultPurchasingresultbeanCParamresultPurchasingresultbeanchannel = null;

        PurchasingResultBean mResult = this.mResult;

        if ((dirtyFlags & 0x3L) != 0) {
            // With a null bean all four strings stay null, so the views are cleared rather than
            // left with old text.
            if (mResult != null) {
                mResultPurchasingresultbeanCParamresultPurchasingresultbeantitle = mResult.getTitle();
                mResultPurchasingresultbeanCParamresultPurchasingresultbeanregion = mResult.getRegion();
                mResultPurchasingresultbeanCParamresultPurchasingresultbeanidName = mResult.getIdName();
                mResultPurchasingresultbeanCParamresultPurchasingresultbeanchannel = mResult.getChannel();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, mResultPurchasingresultbeanCParamresultPurchasingresultbeanidName);
            TextViewBindingAdapter.setText(this.mboundView3, mResultPurchasingresultbeanCParamresultPurchasingresultbeantitle);
            TextViewBindingAdapter.setText(this.mboundView4, mResultPurchasingresultbeanCParamresultPurchasingresultbeanchannel);
            // The region string goes to the inherited emptyText view.
            TextViewBindingAdapter.setText(this.emptyText, mResultPurchasingresultbeanCParamresultPurchasingresultbeanregion);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: the binding observes no fields, matching the local field count of 0 given
        // to the superclass.
        return false;
    }

    public PurchasingResultBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CustomToolBar) bindings[5]
            , (RecyclerView) bindings[6]
            , (TextView) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing each tag removes the marker mapBindings used to find the view.
        this.mboundView0.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.emptyText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
