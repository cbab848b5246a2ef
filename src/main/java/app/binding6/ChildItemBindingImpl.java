/*
 * Binds a MenuBean.Child.ChildX to a layout whose single bound view is nameView. setChild or
 * setVariable stores the item and raises dirty bit 0x1, and invalidateAll raises 0x2.
 * executeBindings later takes and clears the bits under the instance lock, then writes the item's
 * name into nameView when either bit is set.
 */
package app.binding6;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.soldalin.menu.bean.MenuBean;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.resources.ids.BR;

public class ChildItemBindingImpl extends ChildItemBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;

    // views
    public final LinearLayout root;

    public ChildItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Two slots are mapped: 0 is the LinearLayout root and 1 is nameView; no view is looked up
        // by id, so sViewsWithIds is null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public ChildItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            );
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.nameView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment rather than OR is enough, because bit 0x2 alone makes
            // executeBindings refresh everything this layout binds.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any id other than BR.childX returns false, which tells the caller this layout has no
        // such variable.
        if (BR.childX == variableId) {
            setChild((MenuBean.Child.ChildX) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setChild(MenuBean.Child.ChildX child) {
        this.child = child;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.childX);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared together under the lock, so a setChild arriving during
            // this pass sets a fresh bit and gets its own pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // child
        MenuBean.Child.ChildX child = this.child;
        // child.name
        String childName = null;

        // Example: after setChild(item) the flags are 0x1, and 0x1 & 0x3 is nonzero, so the name
        // is read; with a null child, childName stays null and the text is set from null.
        if ((dirtyFlags & 0x3L) != 0 && child != null) {
            childName = child.getName();
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.nameView, childName);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
