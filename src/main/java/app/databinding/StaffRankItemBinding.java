/*
 * Concrete binding for a staff ranking row. mapBindings fills nine slots, and the constructor
 * spreads them over the base class fields and two fields of its own; the item variable drives the
 * text of two views. setItem stores the row data, marks bit 0x1 and requests a rebind, while
 * invalidateAll marks bit 0x2. executeBindings consumes the flags and, when either bit is set,
 * writes the item's area and name into areaView2 and areaView.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ids.BindingVariables;
import ids.ViewIds;

import com.ch999.soldalin.base.bean.SaleStaffRankChildItemData;

import de.hdodenhof.circleimageview.CircleImageView;

public class StaffRankItemBinding extends StaffRankBaseBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 3 to 8 are views found by ID. Slots 0 to 2, the container and the two text views
        // written by executeBindings, come from binding tags, and 9 is the total passed to
        // mapBindings.
        sViewsWithIds.put(ViewIds.rank_item_content_layout, 3);
        sViewsWithIds.put(ViewIds.rank_item_avatar, 4);
        sViewsWithIds.put(ViewIds.rank_item_name_text, 5);
        sViewsWithIds.put(ViewIds.rank_item_rank_text, 6);
        sViewsWithIds.put(ViewIds.rank_item_value_text, 7);
        sViewsWithIds.put(ViewIds.rank_item_score_text, 8);
    }

    public final LinearLayout container;
    public final TextView areaView2;

    public long dirtyFlags = -1L;

    public StaffRankItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    public StaffRankItemBinding(final DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 becomes the base class areaView and slot 5 its nameView; rank, value and score
        // take slots 6, 7 and 8, with score passed before value.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[3], (CircleImageView) bindings[4],
                (TextView) bindings[5], (TextView) bindings[1], (TextView) bindings[6],
                (TextView) bindings[8], (TextView) bindings[7]);
        container = (LinearLayout) bindings[0];
        container.setTag(null);
        areaView2 = (TextView) bindings[2];
        areaView2.setTag(null);
        areaView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean handled = false;
        // The variable ID checked here is rankItem, the same one setItem reports through
        // notifyPropertyChanged; any other ID returns false.
        if (BindingVariables.rankItem == variableId) {
            setItem((SaleStaffRankChildItemData) variable);
            handled = true;
        }
        return handled;
    }

    @Override
    public void setItem(SaleStaffRankChildItemData item) {
        this.item = item;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.rankItem);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SaleStaffRankChildItemData item = this.item;

        String nameString = null;
        String areaString = null;
        String area2String = null;
        String valueString = null;
        // Example: an item with name N and area R leaves areaView2 showing R and areaView showing
        // N, and a null item sets both to null text. The mask 0x3 lets either setItem or
        // invalidateAll trigger the writes.
        long dirtyFlagsFinal = dirtyFlags & 0x3L;
        if (dirtyFlagsFinal != 0) {
            if (item != null) {
                area2String = item.getName();
                valueString = item.getArea();
            }
            if (dirtyFlagsFinal != 0) {
                areaString = valueString;
                nameString = area2String;
            }
        }
        if (dirtyFlagsFinal != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(areaView2, areaString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(areaView, nameString);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int field) {
        return false;
    }
}
