/*
 * Maps its layout into three slots: the root at 0, and the toolbar and list, found by id, at 1 and
 * 2. It binds no data to any view. The AnnexPresenter given to setItem or setVariable is only
 * stored for callers to read back. No dirty bit marks it, and executeBindings just clears the
 * pending flags.
 */
package app.binding6;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ordersystem.AnnexPresenter;
import app.resources.ids.BR;
import app.resources.ids.ViewIds;
import com.ch999.commonUI.toolbar.CustomToolBar;

public class ToolbarRecyclerBindingImpl extends ToolbarRecyclerBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot 0 is the tagged root, so the id-mapped toolbar and list take slots 1 and 2.
        sViewsWithIds.put(ViewIds.annexToolbar, 1);
        sViewsWithIds.put(ViewIds.annexList, 2);
    }

    // views
    public final LinearLayoutCompat root;

    public ToolbarRecyclerBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public ToolbarRecyclerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CustomToolBar) bindings[1]
            , (RecyclerView) bindings[2]
            );
        this.root = (LinearLayoutCompat) bindings[0];
        // The root is the only tag-located view, so it is the only one whose tag is cleared.
        this.root.setTag(null);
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
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((AnnexPresenter) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(AnnexPresenter item) {
        // No flag is raised and no rebind is requested, since nothing in executeBindings depends
        // on item.
        this.item = item;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
