/*
 * Concrete binding for the drawable list layout. mapBindings walks the view tree into a four-slot
 * array, and the constructor casts each slot to its view type and fills the base fields. A
 * dirty-flag word records whether a rebind is pending. No variable or observed field is handled,
 * so executeBindings only clears that flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.js.custom.widget.DrawableTextView;

import res.ViewIds;

public class DrawableListDataBinding extends DrawableListBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Each value is an index into the array that mapBindings fills. Slot 0 is not in this
        // table and is read as the LinearLayout container.
        sViewsWithIds.put(ViewIds.x0, 1);
        sViewsWithIds.put(ViewIds.v8, 2);
        sViewsWithIds.put(ViewIds.K3, 3);
    }
    public final LinearLayout container;

    public DrawableListDataBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public DrawableListDataBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are not passed in slot order: slot 1 goes to label, slot 3 to listView and
        // slot 2 to drawableLabel, matching the base constructor's parameter order. The local
        // field count is 0 because no observable fields are tracked.
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (RecyclerView) bindings[3]
            , (DrawableTextView) bindings[2]
            );
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        // Tags are cleared and the root is tagged first; then invalidateAll sets the flag to 1 and
        // requests the first rebind.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            default:
                return true;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }
    @Override
    public boolean onFieldChange(int index, Object variable, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * It starts with every bit set, so the binding reads as pending even before the constructor's
     * invalidateAll narrows it to 1. executeBindings resets it to 0.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
