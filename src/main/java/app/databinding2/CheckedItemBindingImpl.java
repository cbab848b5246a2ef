/*
 * Concrete data binding for the checked-item layout, which declares no variables. The constructor
 * maps the view tree into a one-slot array, takes the CheckedTextView from slot 0, tags the root
 * and marks the binding dirty. executeBindings has nothing to write, so it only clears the dirty
 * flag.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckedTextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class CheckedItemBindingImpl extends CheckedItemBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    public static final SparseIntArray sViewsWithIds = null;

    /**
     * Starts with every bit set, so the binding counts as pending until the constructor's
     * invalidateAll narrows it to 0x1.
     */
    public long mDirtyFlags = -1L;

    public CheckedItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(
                bindingComponent,
                root,
                ViewDataBinding.mapBindings(
                        bindingComponent,
                        root,
                        1,
                        sIncludes,
                        sViewsWithIds)
        );
    }

    public CheckedItemBindingImpl(DataBindingComponent bindingComponent,
                                  View root,
                                  Object[] bindings) {
        super(
                bindingComponent,
                root,

                0,
                (CheckedTextView) bindings[0]
        );

        // Clears the tag that view mapping used to locate this view, so it carries no binding
        // metadata afterwards.
        checkedText.setTag(null);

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
        // This layout declares no variables.
        return true;
    }

    @Override
    public void executeBindings() {

        synchronized (this) {

            mDirtyFlags = 0L;
        }
    }

    @Override
    public void invalidateAll() {

        synchronized (this) {

            mDirtyFlags = 0x1L;
        }

        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable fields are registered and no field change
        // ever triggers a rebind.
        return false;
    }
}
