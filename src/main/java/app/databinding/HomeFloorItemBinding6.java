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
     * Starts with every bit set so hasPendingBindings() is true before the first bind. The
     * constructor then narrows it to 2.
     */
    public long mDirtyFlags = -1L;

    public final LinearLayout root;

    @Override
    public boolean onFieldChange(int n, Object object, int n2) {
        return false;
    }

    static {
        // Index 3 here must match objectArray[3], which the constructor reads as the floor
        // ImageView. mapBindings fills four slots, with the root at 0.
        sViewsWithIds.put(ViewIds.floor_image, 3);
    }

    public HomeFloorItemBinding6(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    public HomeFloorItemBinding6(DataBindingComponent dataBindingComponent, View view, Object[] objectArray) {
        super(dataBindingComponent, view, 0, (ImageView) objectArray[3], (RoundButton) objectArray[2], (TextView) objectArray[1]);
        this.root = (LinearLayout) objectArray[0];
        this.root.setTag(null);
        this.actionButton.setTag(null);
        this.titleText.setTag(null);
        this.setRootTag(view);
        // Marks a full invalidation and schedules the first executeBindings.
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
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
    public boolean setVariable(int n, Object object) {
        boolean bl = true;
        if (BindingVariables.floor == n) {
            this.setFloor((HomeFloorBean.Floor) object);
        } else {
            bl = false;
        }
        return bl;
    }

    @Override
    public void setFloor(HomeFloorBean.Floor floor) {
        this.floor = floor;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(BindingVariables.floor);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long l;
        // Reading and clearing the flags under one lock means a setFloor call during binding sets
        // fresh bits and schedules another pass instead of being lost.
        synchronized (this) {
            l = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        HomeFloorBean.Floor floor = this.floor;
        boolean bl = false;
        String string2 = null;
        String string3 = null;
        // bit 0: floor changed, bit 1: full invalidation
        if ((3L & l) != 0L && floor != null) {
            boolean bl2 = floor.getFlag();
            string2 = floor.getContent();
            string3 = floor.getTitle();
            bl = bl2;
        }
        // This runs even when floor is null, clearing both texts and passing false to
        // setWrapHeight.
        if ((3L & l) != 0L) {
            app.util4.ViewBindings.setWrapHeight(this.root, bl);
            TextViewBindingAdapter.setText(this.actionButton, string2);
            TextViewBindingAdapter.setText(this.titleText, string3);
        }
    }
}
