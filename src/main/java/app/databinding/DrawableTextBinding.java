/*
 * Maps a list item's text view, drawable text view and recycler view into a data-binding base
 * class and keeps the root constraint layout here. No variable is read while binding, so the
 * dirty-flag cycle only records whether a pass is pending: invalidateAll sets one bit and requests
 * a rebind, and executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.R;

public class DrawableTextBinding extends ListItemBaseBinding {
    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * Each id-only view gets a fixed slot in the array mapBindings fills: text 1, drawable text 2,
     * recycler 3. Slot 0 is the root layout, which makes the 4 slots requested below.
     */
    public static final SparseIntArray VIEWS_WITH_IDS;
    static {
        SparseIntArray sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.itemText, 1);
        sViewsWithIds.put(R.id.itemDrawableText, 2);
        sViewsWithIds.put(R.id.itemRecyclerView, 3);
        VIEWS_WITH_IDS = sViewsWithIds;
    }
    public long mDirtyFlags = -1L;

    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public DrawableTextBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, INCLUDES, VIEWS_WITH_IDS));
    }
    public DrawableTextBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor takes text, recycler and drawable text in that order, so slots 1, 3
        // and 2 are passed in that order. Swapping two of them fails a cast or hands the wrong
        // view to the base class.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.js.custom.widget.DrawableTextView) bindings[2]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This binding has a single dirty bit. invalidateAll() sets it and executeBindings() clears it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }


    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered, so a field change never triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // Clears the flags without writing any view, so hasPendingBindings() reports false until invalidateAll() runs again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
