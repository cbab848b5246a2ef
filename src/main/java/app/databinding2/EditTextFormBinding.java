/*
 * Data-binding holder for a form layout: a LinearLayout container, a title, an input field, a tip
 * and two action text views, all found by resource ID. It declares no bound variables, so
 * executeBindings only resets the dirty flags that invalidateAll sets.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.res2.ResourceIds;

public class EditTextFormBinding extends DialogReasonBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps resource IDs to bindings slots 1 to 5; slot 0 is the container, so mapBindings is given
     * 6 slots.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // views
    @NonNull
    public final LinearLayout container;

    // holder for data flag sets that are already set
    public long mDirtyFlags = -1L;

    public EditTextFormBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public EditTextFormBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the superclass's parameter order, not in slot order: slot 4
        // (form_cancel), then 2 (form_input), 5 (form_confirm), 1 (form_title) and 3 (form_tip).
        super(bindingComponent, root, 0, (TextView) bindings[4], (EditText) bindings[2], (TextView) bindings[5], (TextView) bindings[1], (TextView) bindings[3]);

        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        // The container's tag is cleared before this binding is stored as the root's tag, so the
        // stored reference survives if both are the same view.
        setRootTag(root);
        invalidateAll();
    }

    static {
        sViewsWithIds.put(ResourceIds.form_title, 1);
        sViewsWithIds.put(ResourceIds.form_input, 2);
        sViewsWithIds.put(ResourceIds.form_tip, 3);
        sViewsWithIds.put(ResourceIds.form_cancel, 4);
        sViewsWithIds.put(ResourceIds.form_confirm, 5);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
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
            mDirtyFlags = 0x1L;
        }
        // Schedules a pass after marking one dirty bit; hasPendingBindings reports true until
        // executeBindings clears it.
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
