/*
 * Data binding for a home floor item that shows or hides its more button based on the floor passed
 * to setData. The constructor maps the hierarchy into six slots, hands them to the superclass,
 * clears view tags and calls invalidateAll. setData and invalidateAll raise dirty bits and request
 * a rebind. executeBindings takes and clears those bits under the object lock, then recomputes the
 * button visibility.
 */
package app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import res.BindingVariables;
import res.ViewIds;

import com.ch999.soldalin.base.bean.HomeFloorBean;
import com.ch999.soldalin.base.vew.widget.RoundButton;

public class FloorItemBinding3 extends HomeFloorItemBinding3  {

    @Nullable
    public static final IncludedLayouts INCLUDES = null;

    @Nullable
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        // Slots 3 and 4 are the two button panels, wrapped by ButtonPanelBinding in the
        // constructor; slot 5 is the grid list.
        VIEW_IDS.put(ViewIds.firstButtonPanel, 3);
        VIEW_IDS.put(ViewIds.secondButtonPanel, 4);
        VIEW_IDS.put(ViewIds.gridList, 5);
    }

    @NonNull

    public final ConstraintLayout rootLayout;

    /**
     * Starts with every bit set, and the constructor's invalidateAll replaces it with 0x2. setData
     * raises bit 0x1.
     */
    public long dirtyFlags = -1L;

    public FloorItemBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, INCLUDES, VIEW_IDS));
    }
    public FloorItemBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // When slot 3 or 4 is null the matching panel binding is passed as null instead of calling
        // bind on it.
        super(bindingComponent, root, 0
            , bindings[3] != null ? ButtonPanelBinding.bind((View) bindings[3]) : null
            , bindings[4] != null ? ButtonPanelBinding.bind((View) bindings[4]) : null
            , (LinearLayout) bindings[1]
            , (RecyclerView) bindings[5]
            , (RoundButton) bindings[2]
            );
        this.container.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.moreButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            if (BindingVariables.data == variableId) {
                setData((HomeFloorBean.Floor) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setData(@Nullable HomeFloorBean.Floor data) {
        this.mData = data;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.data);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        // Copying and zeroing under the lock means a setData that arrives during this pass raises
        // a fresh bit and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        HomeFloorBean.Floor data = this.mData;
        int moreButtonVisibility = 0;

        // Mask 0x3 covers both bits: after invalidateAll 0x2 & 0x3 = 2 and after setData 0x1 & 0x3
        // = 1, so either path updates the button. Null data, a null more button or an empty link
        // all give GONE.
        if ((dirtyFlags & 0x3L) != 0) {
                HomeFloorBean.Floor.MoreBtn moreBtn = (data) != null ? data.getMoreBtn() : null;
                // The "more" button is hidden when it has no link
                moreButtonVisibility =
                    ((TextUtils.isEmpty((moreBtn) != null ? moreBtn.getLink() : null))? View.GONE: View.VISIBLE);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.moreButton.setVisibility(moreButtonVisibility);
        }
    }

    @Override
    public void invalidateAll() {

        synchronized(this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
