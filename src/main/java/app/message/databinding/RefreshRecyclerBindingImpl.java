/*
 * Connects a layout of toolbar, refresh layout and recycler view to RefreshRecyclerBinding without
 * binding any data. The views are found by id into slots 1 to 3 with the root LinearLayout at slot
 * 0. The dirty-flag cycle only sets bit 0x1 in invalidateAll and clears it in executeBindings,
 * since there is nothing to write.
 */
package app.message.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class RefreshRecyclerBindingImpl extends RefreshRecyclerBinding {

  @Nullable
  public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    // Slot 1 toolbar, 2 refresh layout, 3 recycler view; the constructor's casts read these exact
    // slots.
    sViewsWithIds.put(app.message.R.id.list_tool_bar, 1);
    sViewsWithIds.put(app.message.R.id.list_refresh_layout, 2);
    sViewsWithIds.put(app.message.R.id.list_recycler_view, 3);
  }

  public long mDirtyFlags = -1L;

  @NonNull
  public final android.widget.LinearLayout mboundView0;

  public RefreshRecyclerBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  public RefreshRecyclerBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (androidx.recyclerview.widget.RecyclerView) bindings[3],
        (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[2],
        (com.ch999.commonUI.toolbar.CustomToolBar) bindings[1]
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
      // True only between invalidateAll and the next executeBindings.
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
    // Only clears the flags, as no view in this layout receives bound values.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
