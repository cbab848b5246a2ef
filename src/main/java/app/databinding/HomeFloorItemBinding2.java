/*
 * Data binding for a floor item. setFloor stores a floor bean, marks bit 0x1 dirty and schedules a
 * rebind. executeBindings later reads the floor's title, flag, spacing and more-button name, and
 * writes them to the title text, the flag layout helper, the action text and the divider's
 * visibility. invalidateAll marks bit 0x4 so a full pass runs even when the floor has not changed,
 * and either bit passes the 0x5 mask. The flags are copied and cleared under synchronized(this),
 * so a bit set after the copy waits for the next pass.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ch999.soldalin.base.bean.HomeFloorBean;

public class HomeFloorItemBinding2 extends FloorItemBinding2  {

    @androidx.annotation.Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only slots 4 to 6 are found by id. Slots 0 to 3 are the root, title, action text and
     * divider, whose tags the constructor clears once mapping is done.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(res.ViewIds.floorSecondList, 4);
        sViewsWithIds.put(res.ViewIds.floorFirstList, 5);
        sViewsWithIds.put(res.ViewIds.floorExtraText, 6);
    }
    @androidx.annotation.NonNull
    public final LinearLayout flagLayout;
    @androidx.annotation.NonNull
    public final TextView titleView;

    public long mDirtyFlags = -1L;

    public HomeFloorItemBinding2(@androidx.annotation.NonNull DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public HomeFloorItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent receives slots in its own order: 5, 4, 6, 2, 3. Slot 2 becomes actionText and
        // slot 3 becomes divider, both held by FloorItemBinding2.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (com.js.custom.widget.DrawableTextView) bindings[2]
            , (android.view.View) bindings[3]
            );
        this.flagLayout = (LinearLayout) bindings[0];
        this.flagLayout.setTag(null);
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);
        // The parent's action text and divider came from tagged slots too, so their binding tags
        // are cleared the same way.
        this.actionText.setTag(null);
        this.divider.setTag(null);
        setRootTag(root);
        // The first pass binds whatever floor is set, possibly null. With a null floor the title
        // and action text get null and the divider is set to GONE.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Known ids go to typed setters, and a value of the wrong type throws ClassCastException
        // in the cast. Unknown ids return false.
        if (res.BindingVariables.floor == variableId) {
            setFloor((HomeFloorBean.Floor) variable);
        }
        else if (res.BindingVariables.position == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The field is written before the dirty bit is set, so the pass triggered by requestRebind
     * reads the new floor. notifyPropertyChanged also informs any property-change listeners
     * registered on this binding.
     */
    public void setFloor(@androidx.annotation.Nullable HomeFloorBean.Floor Floor) {
        this.floor = Floor;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(res.BindingVariables.floor);
        super.requestRebind();
    }
    public void setPosition(@androidx.annotation.Nullable java.lang.Integer Position) {
        this.position = Position;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy-and-clear under the lock. A setter that runs after this point sets a fresh bit
            // and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int spacingOne = 0;
        java.lang.String moreBtnName = null;
        java.lang.String flagTitle = null;
        boolean flagFlag = false;
        int moreBtnVisibility = 0;
        HomeFloorBean.Floor.MoreBtn floorMoreBtn = null;
        // Reads go through this one local copy, so a concurrent setFloor cannot mix fields from
        // two floors in one pass.
        HomeFloorBean.Floor f = this.floor;

        // 0x1: floor changed, 0x4: full rebind requested
        if ((dirtyFlags & 0x5L) != 0) {


                // With a null floor the defaults stay: title null, flag false, spacing 0 and no
                // more button.
                if (f != null) {
                    // read floor.title
                    flagTitle = f.getTitle();
                    // read floor.flag
                    flagFlag = f.getFlag();
                    // read floor.spacing
                    spacingOne = f.getSpacing();
                    // read floor.moreBtn
                    floorMoreBtn = f.getMoreBtn();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

                // Only a spacing of exactly 1 shows the divider. Spacing 0 from a null floor, or
                // spacing 2, leaves the divider GONE.
                if(spacingOne == 1) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
                // A floor without a more button leaves moreBtnName null, so the action text is
                // cleared.
                if (floorMoreBtn != null) {
                    // read floor.moreBtn.name
                    moreBtnName = floorMoreBtn.getName();
                }


                // read (floor.spacing) == (1) ? (View.VISIBLE) : (View.GONE)
                moreBtnVisibility = ((spacingOne == 1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Views are written only under the same 0x5 mask, so a pass with no dirty bits leaves
        // every view as it was.
        if ((dirtyFlags & 0x5L) != 0) {

            app.util4.ViewBindings.setWrapHeight(this.flagLayout, flagFlag);
            TextViewBindingAdapter.setText(this.titleView, flagTitle);
            TextViewBindingAdapter.setText(this.actionText, moreBtnName);
            this.divider.setVisibility(moreBtnVisibility);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId)  {
        // No observable fields are tracked, so a field change never causes a rebind.
        return false;
    }

}
