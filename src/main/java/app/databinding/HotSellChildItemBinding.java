/*
 * Binds one hot-sell row to an item and its list position. Setters store a value, set a dirty bit
 * and request a rebind. executeBindings later takes the bits and refreshes only the views that
 * depend on them. The item supplies the product name, and the position drives the rank icon, the
 * rank text styling and a position text that appears only from position 4 up. mDirtyFlags is the
 * shared state, guarded by synchronized blocks.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.bindings.RankViewStyler;
import app.resources.BindingVariables;
import app.resources.ViewIds;

public class HotSellChildItemBinding extends HotSellItemBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array; slots 4 to 6 are found by id, and mapBindings
     * fills the other slots.
     */
    public static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(ViewIds.hotSellLayout, 4);
        viewsWithIds.put(ViewIds.hotSellLabel, 5);
        viewsWithIds.put(ViewIds.hotSellTag, 6);
    }
    // views
    public final android.widget.LinearLayout mboundView0;
    public final android.widget.TextView mboundView3;

    public HotSellChildItemBinding(DataBindingComponent bindingComponent, View root) {
        // Seven slots cover indices 0 to 6, which the second constructor reads.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, viewsWithIds));
    }
    public HotSellChildItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            );
        // The tags used to locate bound views are cleared once the views are stored.
        this.avatarView.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.priceText.setTag(null);
        setRootTag(root);
        // Forces a first full binding pass once every view field is set.
        invalidateAll();
    }
    @Override
    public void executeBindings() {
        // The flags are copied and zeroed under the lock. A setter that runs during the pass
        // therefore sets a fresh bit, and that change is handled on the next pass instead of being
        // lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ch999.soldalin.base.bean.HotSellMobileChildItemData bItem = mItem;
        java.lang.Integer bPosition = mPosition;
        java.lang.String bItemProductName = null;
        java.lang.String bPositionToString = null;
        int bPositionInt = 0;
        int bPositionVisibility = 0;

        if ((dirtyFlags & 0x5L) != 0) {

                if (bItem != null) {
                    // read bItem.getProductName()
                    bItemProductName = bItem.getProductName();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

                if (bPosition != null) {
                    // read bPosition.toString()
                    bPositionToString = bPosition.toString();
                }
                // read ViewDataBinding.safeUnbox(bPosition)
                bPositionInt = ViewDataBinding.safeUnbox(bPosition);

                // read ViewDataBinding.safeUnbox(bPosition) < 4
                boolean bPosition03 = (bPositionInt) < (4);
                // Bits 0x10 and 0x8 record which side of the threshold was taken. For example,
                // position 2 sets 0x10 and hides the text, while position 7 sets 0x8 and shows
                // "7".
                if((dirtyFlags & 0x6L) != 0) {
                    if(bPosition03) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }

                // positions below 4 hide the position text
                bPositionVisibility = bPosition03 ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Runs for the position bit and for a full invalidate, since 0x4 & 0x6 is nonzero.
            RankViewStyler.applyRankIcon(this.avatarView, bPositionInt);
            RankViewStyler.applyRankText(this.mboundView3, bPositionInt);
            TextViewBindingAdapter.setText(this.priceText, bPositionToString);
            this.priceText.setVisibility(bPositionVisibility);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // This runs after the rank styling, so when both values change the product name is the
            // last text written to mboundView3. When only the position changes, the name is not
            // written again.
            TextViewBindingAdapter.setText(this.mboundView3, bItemProductName);
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 matches both masks, 0x5 and 0x6, so one invalidate refreshes every bound view.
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
    public boolean onFieldChange(int localFieldId, Object variable, int localFieldId2) {
        switch (localFieldId) {
            // There are no observable fields here, so a field change never triggers a rebind.
            default: return false;
        }
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Unknown ids return false, so callers can tell the variable is not part of this binding.
        // A value of the wrong type throws ClassCastException at the cast.
        if (BindingVariables.item == variableId) {
            setItem((com.ch999.soldalin.base.bean.HotSellMobileChildItemData) variable);
        }
        else if (BindingVariables.position == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(com.ch999.soldalin.base.bean.HotSellMobileChildItemData Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners the item property changed, then schedules executeBindings.
        notifyPropertyChanged(BindingVariables.item);
        super.requestRebind();
    }
    @Override
    public void setPosition(java.lang.Integer Position) {
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingVariables.position);
        super.requestRebind();
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): position
        flag 2 (0x4L): null
        flag 3 (0x8L): position >= 4
        flag 4 (0x10L): position < 4
    flag mapping end*/
}
