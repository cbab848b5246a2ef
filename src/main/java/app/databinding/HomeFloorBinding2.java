/*
 * Data binding that pushes a floor's title and flag, plus a selected index, onto a LinearLayout
 * row. Each setter stores its value, sets a dirty bit and requests a rebind. executeBindings later
 * snapshots and clears the bits under the object's lock and updates only the views whose inputs
 * changed. Bit 0x1 marks the floor, 0x2 the index and 0x4 a full invalidation; 0x8 and 0x10 are
 * set only on the local copy during a pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ch999.soldalin.base.bean.HomeFloorBean;

public class HomeFloorBinding2 extends FloorListBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views found by id rather than by binding tag, placed in slots 3 and 4 of the bindings array;
     * slots 0 to 2 hold the tagged views.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(res.ViewIds.floorRecyclerView, 3);
        sViewsWithIds.put(res.ViewIds.titleText, 4);
    }
    // views
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView flagView;

    /**
     * Starts with every bit set so a binding is pending before the first pass; invalidateAll in
     * the constructor then replaces it with 0x4.
     */
    public long mDirtyFlags = -1L;

    public HomeFloorBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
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
    public boolean setVariable(int variableId, Object object) {
        // Any other id returns false and changes nothing. The casts throw ClassCastException for a
        // value of the wrong type.
        if (res.BindingVariables.floor == variableId) {
            setFloor((HomeFloorBean.Floor) object);
            return true;
        }
        else if (res.BindingVariables.selectedIndex == variableId) {
            setSelectedIndex((Integer) object);
            return true;
        }
        return false;
    }

    @Override
    public void setFloor(@Nullable HomeFloorBean.Floor floor) {
        this.floor = floor;
        synchronized(this) {
            // The bit is set before requestRebind so the scheduled executeBindings sees this
            // change.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(res.BindingVariables.floor);
        super.requestRebind();
    }

    @Override
    public void setSelectedIndex(@Nullable Integer index) {
        this.selectedIndex = index;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(res.BindingVariables.selectedIndex);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long _dirtyFlags;
        synchronized (this) {
            // Read and clear happen together under the lock. A setter that runs during the pass
            // sets a fresh bit that triggers another pass instead of being lost.
            _dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HomeFloorBean.Floor floor = this.floor;
        Integer index = this.selectedIndex;
        String name = null;
        boolean flag = false;
        boolean selectedIndex = false;
        int flagVisibility = 0;

        // Mask 0x5 means the floor changed or everything was invalidated. A null floor leaves name
        // null and flag false, so the title is cleared.
        if ((_dirtyFlags & 0x5L) != 0) {
            if (floor != null) {
                name = floor.getTitle();
                flag = floor.getFlag();
            }
        }
        if ((_dirtyFlags & 0x6L) != 0) {
            // safeUnbox turns a null index into 0. Example: index 7 gives true and the flag view
            // becomes VISIBLE; index 5, 3 or null give GONE.
            selectedIndex = safeUnbox(index) > 5;
            if ((_dirtyFlags & 0x6L) != 0) {
                if (selectedIndex) {
                    _dirtyFlags |= 0x10L;
                }
                else {
                    _dirtyFlags |= 0x8L;
                }
            }
            flagVisibility = selectedIndex ? View.VISIBLE : View.GONE;
        }

        if ((_dirtyFlags & 0x5L) != 0) {
            app.util4.ViewBindings.setWrapHeight(this.rootLayout, flag);
            TextViewBindingAdapter.setText(this.titleView, name);
        }
        // Visibility is written only when the index bit or the full-invalidation bit is set; a
        // floor-only change leaves it untouched.
        if ((_dirtyFlags & 0x6L) != 0) {
            this.flagView.setVisibility(flagVisibility);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites rather than ORs. 0x4 alone matches both the 0x5 and 0x6 masks, so the
            // next pass refreshes every view.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable fields are tracked and no change ever
        // arrives here.
        return false;
    }

    /**
     * Slots 0 to 2 come from binding tags, which setTag(null) then clears. invalidateAll at the
     * end schedules the first full pass.
     */
    public HomeFloorBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.recyclerview.widget.RecyclerView) bindings[3]
                , (android.widget.TextView) bindings[4]
        );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView = (android.widget.TextView) bindings[1];
        this.titleView.setTag(null);
        this.flagView = (android.widget.TextView) bindings[2];
        this.flagView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
