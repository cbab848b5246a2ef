/*
 * Connects the search-and-tabs layout to SearchTabBinding without binding data. Thirteen child
 * views are found by id into slots 1 to 13 of a 14-slot array, slot 0 is the root LinearLayout,
 * and the constructor casts each slot to its field's type. invalidateAll sets bit 0x1 and
 * executeBindings just clears it, as no view gets a bound value.
 */
package app.message.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class SearchTabBindingImpl extends SearchTabBinding {

  @Nullable
  public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    // Slot numbers here must match the indexes the constructor reads; changing one side only would
    // cast the wrong view.
    sViewsWithIds.put(app.message.R.id.search_tool_bar, 1);
    sViewsWithIds.put(app.message.R.id.right_layout, 2);
    sViewsWithIds.put(app.message.R.id.left_layout, 3);
    sViewsWithIds.put(app.message.R.id.center_layout, 4);
    sViewsWithIds.put(app.message.R.id.cancel_text, 5);
    sViewsWithIds.put(app.message.R.id.icon_image, 6);
    sViewsWithIds.put(app.message.R.id.search_input, 7);
    sViewsWithIds.put(app.message.R.id.second_tabs, 8);
    sViewsWithIds.put(app.message.R.id.bottom_divider, 9);
    sViewsWithIds.put(app.message.R.id.first_tabs, 10);
    sViewsWithIds.put(app.message.R.id.top_divider, 11);
    sViewsWithIds.put(app.message.R.id.search_refresh_layout, 12);
    sViewsWithIds.put(app.message.R.id.search_recycler_view, 13);
  }

  public long mDirtyFlags = -1L;

  @NonNull
  public final android.widget.LinearLayout mboundView0;

  public SearchTabBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Size 14 is one root slot plus the 13 ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }

  public SearchTabBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot to field: 1 toolBar, 7 searchInput, 6 iconImage, 3 leftLayout, 4 centerLayout, 2
    // rightLayout, 13 recyclerView, 12 refreshLayout, 10 firstTabs, 8 secondTabs, 5 cancelText, 11
    // topDivider, 9 bottomDivider.
    super(bindingComponent, root, 0, (com.ch999.commonUI.toolbar.CustomToolBar) bindings[1],
        (com.js.custom.widget.DeleteEditText) bindings[7],
        (android.widget.ImageView) bindings[6],
        (android.widget.LinearLayout) bindings[3],
        (android.widget.LinearLayout) bindings[4],
        (android.widget.LinearLayout) bindings[2],
        (androidx.recyclerview.widget.RecyclerView) bindings[13],
        (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[12],
        (com.flyco.tablayout.CommonTabLayout) bindings[10],
        (com.flyco.tablayout.CommonTabLayout) bindings[8],
        (android.widget.TextView) bindings[5],
        (android.view.View) bindings[11],
        (android.view.View) bindings[9]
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
    synchronized(this) {
      // Nothing to write, so clearing the flag is the whole pass.
      mDirtyFlags = 0;
    }
  }
}
