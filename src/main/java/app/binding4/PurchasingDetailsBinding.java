/*
 * Binds one `PurchasingDetailsBean.ListBean` to the title, name and serial-number text views of
 * the purchasing details layout. `setDetails` stores the item, sets dirty bit 0x1 and asks for a
 * rebind. `invalidateAll` instead sets bit 0x2. `executeBindings` later reads and clears these
 * bits under the instance lock, and copies the item's strings into the three views when either bit
 * is set.
 */
package app.binding4;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.BR;
import app.databinding.ViewIds;
import com.ch999.commonUI.toolbar.CustomToolBar;
import com.soldalin.inventory.bean.PurchasingDetailsBean;

public class PurchasingDetailsBinding extends PurchasingDetailsBaseBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to binding slots 4 to 8. Slots 0 to 3 are the root, title, name and
     * serial-number views, which `mapBindings` finds by their tags within its nine slots.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(ViewIds.dividerView, 4);
        sViewsWithIds.put(ViewIds.toolBar, 5);
        sViewsWithIds.put(ViewIds.statusView, 6);
        sViewsWithIds.put(ViewIds.listView, 7);
        sViewsWithIds.put(ViewIds.countView, 8);
    }
    /**
     * Starts with every bit set, so `hasPendingBindings` is true before the constructor calls
     * `invalidateAll`. Bit 0x1 marks a new details item and bit 0x2 marks a full invalidate.
     */
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final LinearLayout rootLayout;

    public PurchasingDetailsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9,
                sIncludes, sViewsWithIds));
    }
    public PurchasingDetailsBinding(DataBindingComponent bindingComponent, View root,
                                     Object[] bindings) {
        // Each cast picks the slot that `mapBindings` filled for that view. Toolbar, list, status,
        // count and divider come from the id map, and title, name and serial number come from tag
        // slots 1 to 3.
        super(bindingComponent, root, 0
                , (CustomToolBar) bindings[5]
                , (TextView) bindings[1]
                , (RecyclerView) bindings[7]
                , (TextView) bindings[6]
                , (TextView) bindings[8]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                , (View) bindings[4]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the tags that `mapBindings` used to place these views, so the views are not
        // matched again as tagged binding views.
        this.rootLayout.setTag(null);
        this.titleView.setTag(null);
        this.nameView.setTag(null);
        this.serialNumberView.setTag(null);
        setRootTag(root);

        invalidateAll();
    }


    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, so any pending 0x1 bit is replaced by 0x2. The 0x3 mask in
            // `executeBindings` still treats this as a full refresh.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override //变量
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        if(BR.details == variableId) {
            setDetails((PurchasingDetailsBean.ListBean) variable);
        } else {
            return false;
        }
        return true;
    }


    @Override
    public void setDetails(@Nullable PurchasingDetailsBean.ListBean details) {
        this.details = details;
        synchronized(this) {
            // Sets the bit under the same lock that `executeBindings` uses to read and clear the
            // flags, so a change made during a pass is kept for the next one.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.details);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * from xml.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a snapshot and resets in one locked step, so flags set after this point
            // trigger another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PurchasingDetailsBean.ListBean data = this.details;
        String typeTitleText = null;
        String serialNumber = null;
        String nameText = null;
        // True for either bit. After only `setDetails`, the flags are 0x1 and 0x1 & 0x3 = 1, so
        // the views are rewritten.
        long dirtyFlags1 = dirtyFlags & 0x3L;
        if (dirtyFlags1 != 0) {
            // With a null item, all three strings stay null and are still written, which clears
            // the previous text.
            if (data != null) {
                nameText = data.getName();
                typeTitleText = data.getPurchaseTitle();
                serialNumber = data.getSerialNumber();
            }
        }

        if (dirtyFlags1 != 0) {
            TextViewBindingAdapter.setText(this.titleView, typeTitleText);
            TextViewBindingAdapter.setText(this.nameView, nameText);
            TextViewBindingAdapter.setText(this.serialNumberView, serialNumber);
        }
    }
}
