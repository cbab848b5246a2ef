/*
 * Binds a HomeFloorBean.Floor into a floor header: the floor title goes into moreText and the
 * MoreBtn name into actionButton. setFloor (or setVariable) stores the floor, sets dirty bit 0x1
 * and requests a rebind. executeBindings snapshots and clears mDirtyFlags under the lock, then
 * writes the views when bit 0x1 or 0x2 is set. The button's link is used only to choose its
 * visibility.
 */
package app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cf.BindingVariables;
import cf.ViewIds;

import com.ch999.soldalin.base.bean.HomeFloorBean;
import com.ch999.soldalin.base.vew.widget.RoundButton;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class HomeFloorBinding3 extends HomeFloorButtonBinding {
    public HomeFloorBinding3(DataBindingComponent bindingComponent, View root) {
        // Five slots; sViewsWithIds places floorText at slot 3 and floorRecycler at slot 4, and
        // mapBindings fills the rest. sViewsWithIds is declared further down, but static
        // initialization finishes before any constructor runs.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public final LinearLayout container;
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * -1 keeps hasPendingBindings true until invalidateAll sets the flags to 2; bit 0x1 marks a
     * floor change.
     */
    public long mDirtyFlags = -1L;

    public HomeFloorBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (RecyclerView)bindings[4], (TextView)bindings[3], (RoundButton)bindings[2], (TextView)bindings[1]);
        this.container = (LinearLayout)bindings[0];
        this.container.setTag(null);
        this.actionButton.setTag(null);
        this.moreText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(ViewIds.floorText, 3);
        sViewsWithIds.put(ViewIds.floorRecycler, 4);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L)
                return true;
            return false;
        }
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean handled;
        if (BindingVariables.floor == variableId) {
            setFloor((HomeFloorBean.Floor)value);
            handled = true;
        } else {
            handled = false;
        }
        return handled;
    }
    @Override
    public void setFloor(HomeFloorBean.Floor floor) {
        this.floor = floor; 
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.floor);
        super.requestRebind();
    }
    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        HomeFloorBean.Floor floor = this.floor;
        int visibility = 0;
        String buttonText = null;
        long changed = dirtyFlags & 0x3L;
        String title;
        if (changed != 0L) {
            HomeFloorBean.Floor.MoreBtn moreBtn;
            if (floor != null) {
                moreBtn = floor.getMoreBtn();
                title = floor.getTitle();
            } else {
                title = null;
                moreBtn = null;
            } 
            String name;
            if (moreBtn != null) {
                name = moreBtn.getName();
                buttonText = moreBtn.getLink();
            } else {
                name = null;
            } 
            // A null floor or null MoreBtn leaves the link null, and TextUtils.isEmpty treats that
            // as empty. An empty string "" also counts as empty, while any non-empty link keeps
            // visibility at 0 (VISIBLE).
            boolean empty = TextUtils.isEmpty(buttonText);
            // Bits 4 and 8 record which visibility case was taken; the write below tests only 0x3.
            if (changed != 0L)
                dirtyFlags |= empty ? 8L : 4L; 
            // The button is hidden when it has no link
            if (empty)
                visibility = 8; 
            // From here buttonText holds the button name; the link was needed only for the
            // emptiness check above.
            buttonText = name;
        } else {
            title = null;
        } 
        // When neither bit 0x1 nor bit 0x2 is set, all three writes are skipped, so the default
        // null texts and visibility 0 are never applied.
        if ((dirtyFlags & 0x3L) != 0L) {
            TextViewBindingAdapter.setText(this.actionButton, buttonText);
            // 8 is View.GONE, so a hidden button also takes no layout space.
            this.actionButton.setVisibility(visibility);
            TextViewBindingAdapter.setText(this.moreText, title);
        } 
    }
}
