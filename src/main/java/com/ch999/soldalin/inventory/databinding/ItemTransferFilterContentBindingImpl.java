/*
 * Binds one filter option row, made of a LinearLayout root and a TextView that shows an item's
 * label in a color and image chosen by whether the item is selected. setItem sets dirty bit 0x1
 * and requests a rebind, and invalidateAll sets bit 0x4. executeBindings takes and clears the
 * flags under the instance lock, and refreshes the TextView when either bit is present. The event
 * variable is only stored: it sets no bit and schedules no rebind.
 */
package com.ch999.soldalin.inventory.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ch999.soldalin.inventory.BR;
import com.ch999.soldalin.inventory.R;

public class ItemTransferFilterContentBindingImpl extends ItemTransferFilterContentBinding  {

    /**
     * No included layouts and no id-only views, so mapBindings finds the bound views by their
     * binding tags alone.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public ItemTransferFilterContentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns an array of 2 views: index 0 is the root LinearLayout and index 1
        // the TextView, cast in that order by the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemTransferFilterContentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing observable is watched, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the tag drops the marker used to find the view once it has been mapped to a
        // field.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        // Tags the root so that a later bind call on the same view finds this binding.
        setRootTag(root);
        // Schedules the first full bind, so the row shows its item values without waiting for a
        // setter call.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment replaces any pending bits with 0x4, but the item is still re-read
                // because the 0x5 mask in executeBindings includes 0x4.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit counts as pending, including the all-ones value the field starts with.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns true only for the item and event ids; any other id changes nothing and returns
        // false.
        if (BR.item == variableId) {
            setItem((com.soldalin.inventory.bean.TransferFilterBean.Parameter.Item) variable);
        }
        else if (BR.event == variableId) {
            setEvent((com.soldalin.inventory.adapter.TransfeFilterAdapter.FilterContentAdapter.ItemEvent) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.soldalin.inventory.bean.TransferFilterBean.Parameter.Item Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        // requestRebind schedules executeBindings for a later frame instead of running it here, so
        // several setter calls in a row end in one pass.
        super.requestRebind();
    }
    @Override
    public void setEvent(@Nullable com.soldalin.inventory.adapter.TransfeFilterAdapter.FilterContentAdapter.ItemEvent Event) {
        // Only stores the reference: executeBindings never reads mEvent, so no dirty bit or rebind
        // is needed.
        this.mEvent = Event;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing inside the lock means a setter that runs during this pass sets bits
        // for the next pass instead of losing them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemLabel = null;
        boolean itemSelected = false;
        int javaLangObjectRJavaLangObjectJavaLangObjectRAndroidColorEsWTransferFilterViewmodelBtncolorR1 = 0;
        com.soldalin.inventory.bean.TransferFilterBean.Parameter.Item item = mItem;

        // 0x5 is the item bit 0x1 together with the invalidate bit 0x4.
        if ((dirtyFlags & 0x5L) != 0) {



                // With a null item the label stays null and selected stays false, so the row shows
                // empty text in the es_gr color.
                if (item != null) {
                    // read item.label
                    itemLabel = item.getLabel();
                    // read item.selected
                    itemSelected = item.getSelected();
                }
            if((dirtyFlags & 0x5L) != 0) {
                if(itemSelected) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read item.selected ? @color/es_w : @color/es_gr
                javaLangObjectRJavaLangObjectJavaLangObjectRAndroidColorEsWTransferFilterViewmodelBtncolorR1 = ((itemSelected) ? (getColorFromResource(mboundView1, R.color.es_w)) : (getColorFromResource(mboundView1, R.color.es_gr)));
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // The selected flag goes to the adapter's static setImageResource, then the text and
            // the color computed above are applied to the same TextView.
            com.soldalin.inventory.adapter.TransfeFilterAdapter.FilterContentAdapter.setImageResource(this.mboundView1, itemSelected);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, itemLabel);
            this.mboundView1.setTextColor(javaLangObjectRJavaLangObjectJavaLangObjectRAndroidColorEsWTransferFilterViewmodelBtncolorR1);
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
