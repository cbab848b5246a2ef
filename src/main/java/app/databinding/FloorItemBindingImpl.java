/*
 * Binds a floor's title and its "more" button to the item's views. setFloor or invalidateAll mark
 * bits in pendingFlags and request a rebind. executeBindings later takes and clears those bits
 * under the lock, reads the floor once, and writes the title, the more-button text and its
 * visibility. The constructor resolves the views into a 13-slot array: slots 3 to 12 come from the
 * id table, slot 0 is the root, and slots 1 and 2 hold the title and the more text. Only the floor
 * variable is accepted, and no observable field is watched.
 */
package app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.res.BindingVariables;
import app.res.ViewIds;

import com.ch999.soldalin.base.bean.HomeFloorBean;
import com.ch999.soldalin.base.vew.widget.RoundButton;
import com.js.custom.widget.DrawableTextView;

public class FloorItemBindingImpl extends FloorItemBinding4 {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Each entry maps a view id to its slot in the bindings array. The constructor's casts
        // depend on these slot numbers, so changing one needs the matching cast changed too.
        sViewsWithIds.put(ViewIds.contentLayout, 3);
        sViewsWithIds.put(ViewIds.imageView, 4);
        sViewsWithIds.put(ViewIds.rightContainer, 5);
        sViewsWithIds.put(ViewIds.leftContainer, 6);
        sViewsWithIds.put(ViewIds.originalPriceView, 7);
        sViewsWithIds.put(ViewIds.priceView, 8);
        sViewsWithIds.put(ViewIds.secondaryButton, 9);
        sViewsWithIds.put(ViewIds.footerView, 10);
        sViewsWithIds.put(ViewIds.subtitleView, 11);
        sViewsWithIds.put(ViewIds.primaryButton, 12);
    }

    public final ConstraintLayout rootLayout;

    /**
     * Bit 1 means the floor changed and bit 2 means a full refresh. Starting at -1 sets every bit
     * until the constructor's invalidateAll overwrites it with 2.
     */
    public long pendingFlags = -1L;

    public FloorItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    public FloorItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (FrameLayout) bindings[6], (FrameLayout) bindings[5], (ImageView) bindings[4], (RoundButton) bindings[12], (RoundButton) bindings[9], (ConstraintLayout) bindings[3], (TextView) bindings[11], (TextView) bindings[10], (DrawableTextView) bindings[2], (TextView) bindings[8], (TextView) bindings[7], (TextView) bindings[1]);
        rootLayout = (ConstraintLayout) bindings[0];
        // Tags on the three bound views are cleared, and setRootTag then stores this binding on
        // the root view.
        rootLayout.setTag(null);
        this.moreText.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing drops the floor bit, but bit 2 alone already passes the
            // mask of 3 in executeBindings.
            pendingFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return pendingFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for any other variable id so the caller can tell the value was not taken.
        boolean variableSet = true;
        if (BindingVariables.floor == variableId) {
            setFloor((HomeFloorBean.Floor) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int index0, Object objectReference, int fieldId) {
        return false;
    }

    @Override
    public void setFloor(HomeFloorBean.Floor floor) {
        this.floor = floor;
        synchronized (this) {
            // The bit is set under the same lock that executeBindings uses to read and clear the
            // flags. A set that races with a running pass is therefore kept for the next one.
            pendingFlags |= 1L;
        }
        notifyPropertyChanged(BindingVariables.floor);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long pendingFlags;
        synchronized (this) {
            // Taking the snapshot and clearing it in one locked step means changes made during
            // this pass set fresh bits rather than being lost.
            pendingFlags = this.pendingFlags;
            this.pendingFlags = 0L;
        }
        HomeFloorBean.Floor floor = this.floor;
        int moreBtnVisibleGone = 0;
        String floorTitle = null;
        String moreTextText = null;
        // Example: after the constructor and one setFloor the snapshot is 3, and 3 & 3 is
        // non-zero, so every view below is rewritten. A null floor leaves the title, the text and
        // the link all null.
        if ((pendingFlags & 3) != 0) {
            HomeFloorBean.Floor.MoreBtn moreBtn = null;
            if (floor != null) {
                moreBtn = floor.getMoreBtn();
                floorTitle = floor.getTitle();
            }
            String moreBtnLink = null;
            if (moreBtn != null) {
                moreTextText = moreBtn.getName();
                moreBtnLink = moreBtn.getLink();
            }
            // the "more" button is hidden when it has no link
            boolean moreBtnLinkEmpty = TextUtils.isEmpty(moreBtnLink);
            if ((pendingFlags & 3) != 0) {
                pendingFlags |= moreBtnLinkEmpty ? 8L : 4L;
            }
            // 8 and 0 are View.GONE and View.VISIBLE. A null or empty link hides the more text,
            // and any non-empty link shows it, whatever its name.
            moreBtnVisibleGone = moreBtnLinkEmpty ? 8 : 0;
        }
        if ((pendingFlags & 3) != 0) {
            TextViewBindingAdapter.setText(moreText, moreTextText);
            this.moreText.setVisibility(moreBtnVisibleGone);
            TextViewBindingAdapter.setText(titleView, floorTitle);
        }
    }

}
