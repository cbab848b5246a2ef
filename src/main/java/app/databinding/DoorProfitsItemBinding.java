/*
 * Data-binding class that shows one DoorProfits.Custom.Item as three text views. The constructor
 * maps the inflated views into slots and marks everything dirty. setItem or setVariable stores the
 * item and sets a dirty bit. executeBindings later reads the item's name, amount and sales into
 * the text views. mDirtyFlags is shared between the setters and executeBindings and is guarded by
 * synchronizing on the instance.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.BindingVariables;
import app.ViewIds;

import com.ch999.soldalin.base.bean.DoorProfits;

public class DoorProfitsItemBinding extends CustomItemBaseBinding  {

    /**
     * No included layouts, so mapBindings gets null here and fills only the slots listed in
     * sViewsWithIds or found by binding tags.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view IDs to slot indexes in the array from mapBindings; slots 0 to 3 are filled from
     * binding tags, so only the image and the extra text view need an ID entry.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public final TextView nameView;

    public final TextView amountView;

    public final TextView salesView;
    
    /**
     * Bit 0x1 means the item changed and bit 0x2 means everything is invalid; executeBindings
     * tests the pair with mask 0x3.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(ViewIds.profit_image, 4);
        sViewsWithIds.put(ViewIds.profit_text, 5);
    }

    public DoorProfitsItemBinding(DataBindingComponent bindingComponent, View root) {
        // Six slots cover indexes 0 to 5: the root container, the three bound text views, and the
        // image and text view passed to the base class.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public DoorProfitsItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[4]
            , (LinearLayout) bindings[0]
            , (TextView) bindings[5]
            );
        // Clears the binding tag that mapBindings used to find this view, so the tag is free for
        // other use after binding.
        this.container.setTag(null);
        this.nameView = (TextView) bindings[1];
        this.nameView.setTag(null);
        this.amountView = (TextView) bindings[2];
        this.amountView.setTag(null);
        this.salesView = (TextView) bindings[3];
        this.salesView.setTag(null);
        // setRootTag must come after every view is cast and stored, and invalidateAll must run
        // last so the first executeBindings sees fully set fields.
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces rather than ORs the flags, so any earlier partial bits are dropped; 0x2
            // alone is enough because executeBindings checks mask 0x3.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BindingVariables.item == variableId) {
            setItem((DoorProfits.Custom.Item) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable DoorProfits.Custom.Item Item) {
        this.item = Item;
        synchronized(this) {
            // ORs in bit 0x1 so a pending full invalidation (0x2) is kept rather than overwritten.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.item);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        // Takes a snapshot of the flags and clears them under the lock. A setter that runs during
        // the view updates therefore sets fresh bits and schedules another pass, and its change is
        // not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        
        String javaLangStringName = null;
        String javaLangStringSales = null;
        DoorProfits.Custom.Item item = this.item;
        String javaLangStringAmount = null;

        // With flags 0x1 or 0x2 (either one satisfies mask 0x3) the item is read; if it is null
        // the three strings stay null.
        if ((dirtyFlags & 0x3L) != 0) {
            if (item != null) {
                // read item.name
                javaLangStringName = item.getName();
                // read item.sales
                javaLangStringSales = item.getSales();
                // read item.amount
                javaLangStringAmount = item.getAmount();
            }
        }
        // The views are written only when a relevant bit was set, so a rebind with no dirty bits
        // leaves the text untouched.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.nameView, javaLangStringName);
            TextViewBindingAdapter.setText(this.amountView, javaLangStringAmount);
            TextViewBindingAdapter.setText(this.salesView, javaLangStringSales);
        }
    }
}
