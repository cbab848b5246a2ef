/*
 * Concrete binding for the edit text form. The first constructor collects the views through
 * ViewDataBinding.mapBindings, and the second casts them into the superclass fields. dirtyFlags,
 * guarded by synchronizing on the binding, records whether a rebind is pending. invalidateAll sets
 * it and requests a rebind, and executeBindings clears it without touching any view.
 */
package app.ui.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ViewIds;

public class EditTextFormBindingImpl extends EditTextFormBinding2 {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Starts at -1 so every bit is set until the constructor's invalidateAll narrows it to 1. Any
     * nonzero value counts as pending.
     */
    public long dirtyFlags = -1L;

    @NonNull
    public final LinearLayoutCompat contentLayout;

    static {
        // Each view id maps to its slot in the bindings array
        sViewsWithIds.put(ViewIds.formTitle, 1);
        sViewsWithIds.put(ViewIds.formSubtitle, 2);
        sViewsWithIds.put(ViewIds.formInput, 3);
    }

    public EditTextFormBindingImpl(DataBindingComponent bindings, @NonNull View root) {
        // The array size 4 covers slot 0 for the root layout plus the three slots registered in
        // sViewsWithIds.
        this(bindings, root, ViewDataBinding.mapBindings(bindings, root, 4,
                sIncludes, sViewsWithIds));
    }

    public EditTextFormBindingImpl(DataBindingComponent bindings, @NonNull View root,
            @NonNull Object[] bindingComponents) {
        super(bindings, root, 0, (EditText) bindingComponents[3], (TextView) bindingComponents[1],
                (TextView) bindingComponents[2]);
        contentLayout = (LinearLayoutCompat) bindingComponents[0];
        // Clears the tag used while mapping views. setRootTag then stores this binding on the root
        // view.
        contentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
