/*
 * Shows the name of one menu child in a text view. setChild stores the bean, sets bit 0x1 and
 * requests a rebind, while invalidateAll sets bit 0x2. executeBindings reads and clears the flags.
 * If either bit is set, it writes child.getName() to nameText, or null when no child is set.
 */
package app.binding6;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources.ids.BR;

import com.soldalin.menu.bean.MenuBean;

public class MenuItemBinding extends MenuChildBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Null because both views are found by binding tags and none by id.
     */
    @Nullable
    public static final SparseIntArray viewsWithIds;

    public final LinearLayout rootLayout;
    public long dirtyFlags;

    public MenuItemBinding(@NonNull final DataBindingComponent component, @NonNull final View root) {
        // Two slots: 0 is the root layout and 1 is the name text.
        this(component, root, ViewDataBinding.mapBindings(component, root, 2, includes, viewsWithIds));
    }

    public MenuItemBinding(@NonNull final DataBindingComponent component, @NonNull final View root, @NonNull final Object[] ids) {
        super(component, root, 0, (TextView) ids[1]);
        this.dirtyFlags = -1L;
        (this.rootLayout = (LinearLayout) ids[0]).setTag((Object) null);
        // Clears the tag that mapBindings used to locate the name text.
        this.nameText.setTag((Object) null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 forces the next pass to rewrite the name even if setChild was never called.
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        // Only BR.child is handled; any other id returns false.
        if (variableId == BR.child) {
            this.setChild((MenuBean.Child.ChildX) variable);
            return true;
        }
        return false;
    }

    public void setChild(@Nullable final MenuBean.Child.ChildX child) {
        // Stored before the flag is set, so the pass that follows reads the new child.
        this.child = child;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(BR.child);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final MenuBean.Child.ChildX child = this.child;
        // Mask 0x3 covers both setChild (0x1) and invalidateAll (0x2).
        final long childDirty = dirtyFlags & 0x3L;
        final String name;
        // A null child gives a null name, which empties the text view when it is written below.
        if (childDirty != 0x0L && child != null) {
            name = child.getName();
        }
        else {
            name = null;
        }
        if (childDirty != 0x0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, name);
        }
    }

    static {
        viewsWithIds = null;
    }

}
