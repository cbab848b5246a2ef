/*
 * Data binding for a LinearLayout holding a CustomToolBar and a RecyclerView. It declares no
 * variables, so executeBindings only clears the pending flag and writes nothing to the views. The
 * class hands the mapped toolbar and list to ToolbarListBinding4 and keeps the dirty-flag
 * bookkeeping.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cf.ViewIds;

import com.ch999.commonUI.toolbar.CustomToolBar;

public class ToolBarListBinding extends ToolbarListBinding4 {
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Places the toolbar at slot 1 and the recycler at slot 2; slot 0, the root container, comes
   * from mapBindings.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  public final LinearLayout container;

  /**
   * -1 until the constructor's invalidateAll sets it to 1; only executeBindings clears it.
   */
  public long mDirtyFlags = -1L;

  static {
    sViewsWithIds.put(ViewIds.toolBarListToolbar, 1);
    sViewsWithIds.put(ViewIds.toolBarListRecycler, 2);
  }

  public ToolBarListBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  public ToolBarListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (CustomToolBar)bindings[1], (RecyclerView)bindings[2]);
    this.container = (LinearLayout)bindings[0];
    this.container.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      this.mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (this.mDirtyFlags != 0L)
        return true; 
    } 
    return false;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object value) {
    // Returns true for any id and stores nothing, so every variable is reported as handled yet has
    // no effect.
    return true;
  }

  @Override
  public void executeBindings() {
    // With nothing to bind, the pass only clears the flag, after which hasPendingBindings returns
    // false.
    synchronized (this) {
      this.mDirtyFlags = 0L;
    } 
  }
}
