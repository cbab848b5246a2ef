/*
 * Data-binding class for a floor item that binds the floor's title and flag and a count-driven
 * badge. setFloor and setCount each set their own dirty bit. executeBindings then recomputes only
 * the parts whose inputs changed: the title and wrap height come from the floor, and the badge
 * visibility from the count. The flags are shared state guarded by synchronizing on the instance.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.BindingVariables;
import app.ViewIds;

import com.ch999.soldalin.base.bean.HomeFloorBean;

public class HomeFloorItemBinding4 extends HomeFloorBaseBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final TextView titleView2;

    @NonNull
    public final TextView badgeView;
    
    /**
     * Bit 0x1 means the floor changed, 0x2 that the count changed, and 0x4 that everything is
     * invalid. The masks 0x5 and 0x6 each pair one input bit with the full-invalidate bit.
     */
    public long mDirtyFlags = -1L;

    static {
        // Only the RecyclerView and the base title view are found by ID, in slots 3 and 4. Slots 0
        // to 2 come from binding tags.
        sViewsWithIds.put(ViewIds.floor_recycler, 3);
        sViewsWithIds.put(ViewIds.floor_title, 4);
    }

    public HomeFloorItemBinding4(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public HomeFloorItemBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The RecyclerView and title from slots 3 and 4 go to HomeFloorBaseBinding. The three
        // bound views (layout, second title, badge) stay in this class.
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[3]
            , (TextView) bindings[4]
            );
        this.contentLayout = (LinearLayout) bindings[0];
        this.contentLayout.setTag(null);
        this.titleView2 = (TextView) bindings[1];
        this.titleView2.setTag(null);
        this.badgeView = (TextView) bindings[2];
        this.badgeView.setTag(null);
        setRootTag(root);
        // Marks everything dirty (0x4), so the first executeBindings fills the title, wrap height
        // and badge even before any setter has run.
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
            // 0x4 matches both 0x5 and 0x6, so a full invalidation recomputes both the
            // floor-driven views and the badge.
            mDirtyFlags = 0x4L;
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
        if (BindingVariables.floor == variableId) {
            setFloor((HomeFloorBean.Floor) variable);
        }
        else if (BindingVariables.count == variableId) {
            setCount((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFloor(@Nullable HomeFloorBean.Floor Item) {
        this.floor = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.floor);
        super.requestRebind();
    }
    
    /**
     * Stores the count and sets bit 0x2, so only the badge visibility is recomputed if the floor
     * has not also changed.
     */
    public void setCount(@Nullable Integer Item) {
        this.count = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingVariables.count);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        // Snapshots and clears the flags under the lock; a setter call during the view updates
        // sets new bits and triggers another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        
        java.lang.String javaLangStringTitle = null;
        boolean javaLangObjectsJavaLangIntegerCountJavaLangIntegerNull = false;
        int countValue5BadgeViewAndroidVisibilityVISIBLEBadgeViewAndroidVisibilityGONE = 0;
        java.lang.Integer count = this.count;
        HomeFloorBean.Floor floor = this.floor;
        boolean floorFlag = false;

        // When floor is null, the title stays null and floorFlag stays false.
        if ((dirtyFlags & 0x5L) != 0) {
            if (floor != null) {
                // read floor.title
                javaLangStringTitle = floor.getTitle();
                // read floor.flag
                floorFlag = floor.getFlag();
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {

                // read count > 5
                javaLangObjectsJavaLangIntegerCountJavaLangIntegerNull = (androidx.databinding.ViewDataBinding.safeUnbox(count)>5);
            // safeUnbox turns a null count into 0. Example: count 7 gives 7 > 5, so VISIBLE; count
            // 5 or null gives false, so GONE. Only values above five show the badge.
            if((dirtyFlags & 0x6L) != 0) {
                if(javaLangObjectsJavaLangIntegerCountJavaLangIntegerNull) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read count > 5 ? View.VISIBLE : View.GONE
                countValue5BadgeViewAndroidVisibilityVISIBLEBadgeViewAndroidVisibilityGONE = (javaLangObjectsJavaLangIntegerCountJavaLangIntegerNull) ? (View.VISIBLE)
                    : (View.GONE);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // The wrap-height helper gets the floor flag, which is false for a null floor, and the
            // title goes into the second title view. Both run only when the floor or a full
            // invalidation is dirty.
            app.util4.ViewBindings.setWrapHeight(this.contentLayout, floorFlag);
            TextViewBindingAdapter.setText(this.titleView2, javaLangStringTitle);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Applied only on count or full invalidation, so changing the floor alone leaves the
            // badge visibility as it was.
            this.badgeView.setVisibility(countValue5BadgeViewAndroidVisibilityVISIBLEBadgeViewAndroidVisibilityGONE);
        }
    }
}
