/*
 * Concrete binding for the list screen, with no bindable variables. It maps the inflated view tree
 * into a twelve-slot array, passes slots 1 to 11 to the base class and keeps slot 0 as the root
 * container. Its dirty flags only record whether a rebind is pending, because executeBindings
 * writes nothing into the views.
 */
package app.binding4;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.commonUI.toolbar.CustomToolBar;

import generated.ViewIds;

public class ActivityListBindingImpl extends ActivityListBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings fills. Slot 0 is left for
        // the root, so the slots here start at 1 and the array size passed below is 12.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.tool_bar, 1);
        sViewsWithIds.put(ViewIds.layout_right, 2);
        sViewsWithIds.put(ViewIds.text_date, 3);
        sViewsWithIds.put(ViewIds.text_amount, 4);
        sViewsWithIds.put(ViewIds.layout_left, 5);
        sViewsWithIds.put(ViewIds.text_name, 6);
        sViewsWithIds.put(ViewIds.text_code, 7);
        sViewsWithIds.put(ViewIds.image_list_icon, 8);
        sViewsWithIds.put(ViewIds.text_remark, 9);
        sViewsWithIds.put(ViewIds.list_records, 10);
        sViewsWithIds.put(ViewIds.text_header, 11);
    }

    public final LinearLayout contentLayout;
    /**
     * Starts at -1 so every bit reads as dirty, and hasPendingBindings returns true until the
     * first executeBindings.
     */
    public long mDirtyFlags = -1L;

    public ActivityListBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    public ActivityListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because no observable fields are tracked, which is why
        // onFieldChange returns false.
        super(bindingComponent, root, 0
                , (TextView) bindings[11]
                , (ImageView) bindings[8]
                , (LinearLayout) bindings[5]
                , (LinearLayout) bindings[2]
                , (RecyclerView) bindings[10]
                , (TextView) bindings[6]
                , (TextView) bindings[7]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[9]
                , (CustomToolBar) bindings[1]
        );
        this.contentLayout = (LinearLayout) bindings[0];
        this.contentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports any variable id as set but stores nothing; the class has no variable fields to
        // update.
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value marks a rebind as pending; requestRebind schedules
            // executeBindings, which resets the flags to 0.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int index, Object variable, int variableId) {
        return false;
    }
}
