/*
 * Data binding for the detail layout, with a single variable, position. The static table maps
 * twelve view ids to slots 2 to 13 of the 14-slot array that mapBindings fills. The constructor
 * casts each slot to its view type, clears tags, tags the root and calls invalidateAll.
 * setPosition, directly or through setVariable, stores the value, sets dirty bit 0x1 and requests
 * a rebind. executeBindings then snapshots and clears the flags under the lock. If bit 0x1 or 0x2
 * was set, it passes the unboxed position with the footer divider to BindingAdapters.bindPosition.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.res2.BR;
import app.res2.ResourceIds;
import app.util4.BindingAdapters;

import com.ch999.commonUI.toolbar.CustomToolBar;
import com.ch999.soldalin.base.vew.widget.RoundButton;
import com.gcssloop.widget.RCImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DetailBinding2 extends DetailBaseBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Slots 0 and 1 are not listed here; they receive the root layout and the footer divider,
     * which are not looked up by id.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Bit 0x1 marks position as changed and bit 0x2 marks a full invalidation. The initial -1 sets
     * every bit until the constructor's invalidateAll replaces it with 0x2.
     */
    public long mDirtyFlags = -1L;

    public final LinearLayoutCompat rootLayout;

    static {
        sViewsWithIds.put(ResourceIds.toolbar, 2);
        sViewsWithIds.put(ResourceIds.container, 3);
        sViewsWithIds.put(ResourceIds.cover, 4);
        sViewsWithIds.put(ResourceIds.avatar, 5);
        sViewsWithIds.put(ResourceIds.nameView, 6);
        sViewsWithIds.put(ResourceIds.subtitleView, 7);
        sViewsWithIds.put(ResourceIds.detailButton, 8);
        sViewsWithIds.put(ResourceIds.icon, 9);
        sViewsWithIds.put(ResourceIds.statusView, 10);
        sViewsWithIds.put(ResourceIds.refreshLayout, 11);
        sViewsWithIds.put(ResourceIds.listView, 12);
        sViewsWithIds.put(ResourceIds.gridView, 13);
    }

    public DetailBinding2(DataBindingComponent bindingComponent, View root) {
        this(
                bindingComponent,
                root,
                ViewDataBinding.mapBindings(
                        bindingComponent,
                        root,
                        14,
                        sIncludes,
                        sViewsWithIds)
        );
    }

    public DetailBinding2(DataBindingComponent bindingComponent,
                          View root,
                          Object[] bindings) {
        // Each index must agree with sViewsWithIds; a slot holding a view of another type throws
        // ClassCastException here.
        super(
                bindingComponent,
                root,

                0,
                (RoundButton) bindings[8],
                (ConstraintLayout) bindings[3],
                (CustomToolBar) bindings[2],
                (RCImageView) bindings[5],
                (ImageView) bindings[9],
                (ImageView) bindings[4],
                (RecyclerView) bindings[12],
                (RecyclerView) bindings[13],
                (SmartRefreshLayout) bindings[11],
                (TextView) bindings[6],
                (TextView) bindings[7],
                (TextView) bindings[10],
                (View) bindings[1]
        );

        rootLayout = (LinearLayoutCompat) bindings[0];
        rootLayout.setTag(null);

        footerDivider.setTag(null);

        setRootTag(root);

        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int code, Object value) {
        boolean valid = true;

        switch (code) {

            case BR.position: {
                // A value that is not an Integer throws ClassCastException; null is accepted and
                // later binds as 0.
                setPosition((Integer) value);

                valid = true;
                break;
            }

            default:
                valid = false;

                break;

        }

        return valid;
    }

    @Override
    public void setPosition(Integer position) {
        this.position = position;

        // Set under the same lock that executeBindings uses to read and clear the flags, so a
        // change made during a pass stays dirty for the next one.
        synchronized (this) {
            mDirtyFlags |= 1L;
        }

        notifyPropertyChanged(BR.position);

        super.requestRebind();
    }

    @Override
    public void executeBindings() {

        long dirtyFlags = 0L;

        synchronized (this) {

            dirtyFlags = mDirtyFlags;

            mDirtyFlags = 0L;
        }

        Integer position = this.position;

        long positionFlags = dirtyFlags & 0x3L;
        // safeUnbox turns a null position into 0, and the unbox is skipped when neither bit is
        // set. Example: flags 0x2 after invalidateAll with position 3 give positionValue 3.
        int positionValue = positionFlags != 0 ? ViewDataBinding.safeUnbox(position) : 0;

        if (positionFlags != 0) {
            BindingAdapters.bindPosition(footerDivider, positionValue);
        }
    }

    @Override
    public void invalidateAll() {

        synchronized (this) {

            // Assigns rather than ORs, dropping a pending 0x1. The 0x3 mask in executeBindings
            // treats 0x2 the same way, so position is still rebound.
            mDirtyFlags = 0x2L;
        }

        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
