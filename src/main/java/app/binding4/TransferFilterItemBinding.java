/*
 * Data-binding class for one filter item. It shows a TransferFilterBean.Parameter.Item's label in
 * a TextView, sets the text color from its selected state and passes that state to
 * TransferFilterAdapter.ParameterItemAdapter.setTagBackground. setItem marks bit 0x1 dirty and
 * requests a rebind, and invalidateAll sets bit 0x4. executeBindings takes and clears the flags
 * under the lock and writes the view when either bit is set. The listener is only stored;
 * executeBindings does not read it.
 */
package app.binding4;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.soldalin.inventory.bean.TransferFilterBean;

import androidx.databinding.adapters.TextViewBindingAdapter;
import inventory.adapter.TransferFilterAdapter;
import res.BR;
import res.ColorIds;

public class TransferFilterItemBinding extends FilterItemBaseBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No views are bound by ID alone; mapBindings fills a two-slot array from the tagged root and
     * TextView.
     */
    public static final SparseIntArray sViewsWithIds = null;
    /**
     * All bits are set at creation; the constructor's invalidateAll replaces this with 0x4.
     */
    public long dirtyFlags = 0xffffffffffffffffL;
    public final LinearLayout mboundView0;
    public final TextView mboundView1;

    public TransferFilterItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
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
        if (BR.item == variableId) {
            setItem((TransferFilterBean.Parameter.Item) variable);
        }
        else if (BR.listener == variableId) {
            setListener((TransferFilterAdapter.ParameterItemAdapter.ItemClickHandler) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setListener(TransferFilterAdapter.ParameterItemAdapter.ItemClickHandler Listener) {
        this.mListener = Listener;
    }

    @Override
    public void setItem(TransferFilterBean.Parameter.Item Item) {
        this.mItem = Item;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock lets a setItem that arrives mid-pass
        // schedule its own rebind.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        TransferFilterBean.Parameter.Item mItem = this.mItem;
        boolean mItemSelected = false;
        java.lang.String mItemLabel = null;
        int mItemSelectedTextColor;

        if ((dirtyFlags & 0x5L) != 0) {
            // A null item leaves the label null and selected false, so the view shows no text and
            // the unselected color.
            if (mItem != null) {
                // read item.label
                mItemLabel = mItem.getLabel();
                // read item.selected
                mItemSelected = mItem.getSelected();
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(mItemSelected) {
                    dirtyFlags |= 0x10L;
                }
                else {
                    dirtyFlags |= 0x8L;
                }
            }
            // Example: an item with selected true resolves ColorIds.textSelected; false resolves
            // ColorIds.textNormal.
            mItemSelectedTextColor = ViewDataBinding.getColorFromResource(mboundView1, mItemSelected ? ColorIds.textSelected : ColorIds.textNormal);
        }
        else {
            // This value is only applied under the same 0x5 check, so in this branch it is never
            // written to the view.
            mItemSelectedTextColor = 0;
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TransferFilterAdapter.ParameterItemAdapter.setTagBackground(this.mboundView1, mItemSelected);
            TextViewBindingAdapter.setText(this.mboundView1, mItemLabel);
            this.mboundView1.setTextColor(mItemSelectedTextColor);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public TransferFilterItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
