/*
 * Binds one floor item: a HomeFloorBean.Floor supplies the title text, the action button's text
 * and a flag that sets the root's wrap height. setFloor or setVariable stores the floor and sets
 * bit 0 of mDirtyFlags, and invalidateAll sets bit 1; each then asks for a rebind. executeBindings
 * later takes and clears the flags under the object's lock and writes the views. The title text
 * and action button are inherited fields filled through the super constructor, while the root is
 * held here. No observable fields are tracked, so only these setters lead to updates.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.BindingVariables;
import app.ViewIds;

import com.ch999.soldalin.base.bean.HomeFloorBean;
import com.ch999.soldalin.base.vew.widget.RoundButton;

public class HomeFloorItemBinding6
        extends HomeFloorItemBinding5 {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Pending-change bits, touched only inside synchronized (this); the constructor's
     * invalidateAll replaces this starting value with 2.
     */
    public long mDirtyFlags = -1L;

    public final LinearLayout root;

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false because the superclass is given a count of 0 observed fields, so no field
        // change can mark this binding dirty.
        return false;
    }

    static {
        // Index 3 here must match bindings[3], which the constructor reads as the floor
        // ImageView. mapBindings fills four slots, with the root at 0.
        sViewsWithIds.put(ViewIds.floor_image, 3);
    }

    public HomeFloorItemBinding6(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    public HomeFloorItemBinding6(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Slot layout from mapBindings: 0 is the root, 1 the title text, 2 the RoundButton and 3
        // the image; the 0 passed on is the observed-field count.
        super(dataBindingComponent, view, 0, (ImageView) bindings[3], (RoundButton) bindings[2], (TextView) bindings[1]);
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.actionButton.setTag(null);
        this.titleText.setTag(null);
        // Clearing the tags above leaves no layout tags behind, and setRootTag then records this
        // binding on the root view.
        this.setRootTag(view);
        // Sets the flags to 2, so the first executeBindings writes all three views even before a
        // floor is set; with floor null the texts become null and the flag false.
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set, for example 1 after setFloor until executeBindings clears
            // it.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object object) {
        boolean variableSet = true;
        // Returns true only for BindingVariables.floor, and false tells the caller the ID was not
        // handled; an object of the wrong type for floor throws ClassCastException.
        if (BindingVariables.floor == variableId) {
            this.setFloor((HomeFloorBean.Floor) object);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setFloor(HomeFloorBean.Floor floor) {
        this.floor = floor;
        synchronized (this) {
            // OR keeps a pending bit from invalidateAll, so 2 becomes 3 and both causes are
            // handled in one pass.
            this.mDirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(BindingVariables.floor);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and then zeroing under the lock means a setFloor arriving during binding
            // sets a fresh bit and gets its own rebind instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        HomeFloorBean.Floor floor = this.floor;
        boolean floorFlag = false;
        String floorContent = null;
        String floorTitle = null;
        // bit 0: floor changed, bit 1: full invalidation
        if ((3L & dirtyFlags) != 0L && floor != null) {
            // Getters run only when a change is pending and floor is not null; otherwise the
            // defaults false and null are applied.
            floorFlag = floor.getFlag();
            floorContent = floor.getContent();
            floorTitle = floor.getTitle();
        }
        // Mask 3 covers both bits: flags 1 from setFloor and 2 from invalidateAll both give a
        // nonzero result, so either rewrites the root height and both texts.
        if ((3L & dirtyFlags) != 0L) {
            app.util4.ViewBindings.setWrapHeight(this.root, floorFlag);
            TextViewBindingAdapter.setText(this.actionButton, floorContent);
            TextViewBindingAdapter.setText(this.titleText, floorTitle);
        }
    }
}
