/*
 * Connects a toolbar, refresh layout and recycler view layout to ToolbarRecyclerBinding without
 * binding data. The three views are found by id into slots 1 to 3 with the root LinearLayout at
 * slot 0, and the only flag, bit 0x1, is set by invalidateAll and cleared by executeBindings.
 */
package app.message.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class ToolbarRecyclerBindingImpl extends ToolbarRecyclerBinding {

  @Nullable
  public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    // Slot 1 toolbar, 2 refresh layout, 3 recycler view; the constructor passes slot 3 before slot
    // 2 because the parent takes the recycler view before the refresh layout.
    sViewsWithIds.put(app.message.R.id.tool_bar, 1);
    sViewsWithIds.put(app.message.R.id.refresh_layout, 2);
    sViewsWithIds.put(app.message.R.id.recycler_view, 3);
  }

  public long mDirtyFlags = -1L;

  @NonNull
  public final android.widget.LinearLayout mboundView0;

  public ToolbarRecyclerBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  public ToolbarRecyclerBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (com.ch999.commonUI.toolbar.CustomToolBar) bindings[1],
        (androidx.recyclerview.widget.RecyclerView) bindings[3],
        (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[2]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // True only from invalidateAll until the next executeBindings.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    // Nothing is written, so clearing the flag completes the pass.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
