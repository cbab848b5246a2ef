/*
 * Data-binding class for a DrawerLayout screen that includes a nested empty-state binding and
 * wires filter reset and confirm clicks from a FilterHandler variable. dirtyFlags collects three
 * kinds of change: the included layout, the handler and a full rebind. Setters and
 * onChangeEmptyLayout set bits; executeBindings copies and clears them and rewires the two text
 * views only when bit 0x2 or 0x4 is set. It then runs the included binding on every pass.
 * Pending-work checks and invalidation are forwarded to emptyBinding, so this binding and its
 * include are refreshed together.
 */
package app.binding4;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.soldalin.inventory.activity.RecycleTransferActivity;

import app.IncludeLayoutIds;
import res.BR;
import res.ViewIds;

public class RecycleTransferActivityBinding extends RecycleTransferBinding {

  public static final ViewDataBinding.IncludedLayouts sIncludes;

  public static final SparseIntArray sViewsWithIds;

  static {
    // The include table covers the same 11 slots as mapBindings: slot 1, the RelativeLayout,
    // contains the layout_empty_center include, whose binding lands in slot 4.
    sIncludes = new ViewDataBinding.IncludedLayouts(11);
    sIncludes.setIncludes(1, new String[]{"layout_empty_center"}, new int[]{4}, new int[]{IncludeLayoutIds.emptyCenter});
    // Slots 5 to 10 are found by view id; slots 0 to 3 are the root and the tagged views, and slot
    // 4 is the included binding.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.toolBar, 5);
    sViewsWithIds.put(ViewIds.searchView, 6);
    sViewsWithIds.put(ViewIds.refreshLayout, 7);
    sViewsWithIds.put(ViewIds.transferRecyclerView, 8);
    sViewsWithIds.put(ViewIds.albeDorView, 9);
    sViewsWithIds.put(ViewIds.secondRecyclerView, 10);
  }

  public final RelativeLayout contentLayout;
  public final TextView firstTextView;
  public final TextView secondTextView;
  public RecycleTransferActivityBinding.SecondClickListener secondClickListener;
  public RecycleTransferActivityBinding.FirstClickListener firstClickListener;

  // Bit 0x1: included empty layout changed; bit 0x2: handler changed; bit 0x4: full rebind requested.
  public long dirtyFlags = -1L;

  public RecycleTransferActivityBinding(DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  public RecycleTransferActivityBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // A local field count of 1 reserves field id 0, which onFieldChange routes to the included
    // empty layout.
    super(bindingComponent, root, 1
        , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
        , (com.ch999.soldalin.base.databinding.LayoutEmptyCenterBinding) bindings[4]
        , (com.ch999.lib.statistics.albedor.view.AlbeDorView) bindings[9]
        , (androidx.recyclerview.widget.RecyclerView) bindings[8]
        , (androidx.recyclerview.widget.RecyclerView) bindings[10]
        , (com.ch999.lib.view.searchview.SearchView) bindings[6]
        , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[7]
        , (com.ch999.commonUI.toolbar.CustomToolBar) bindings[5]
        );
    this.drawerLayout.setTag(null);
    // Links emptyBinding to this binding as its container before the first invalidateAll, which
    // also invalidates the include.
    setContainedBinding(this.emptyBinding);
    this.contentLayout = (android.widget.RelativeLayout) bindings[1];
    this.contentLayout.setTag(null);
    this.firstTextView = (android.widget.TextView) bindings[2];
    this.firstTextView.setTag(null);
    this.secondTextView = (android.widget.TextView) bindings[3];
    this.secondTextView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
        if (dirtyFlags != 0) {
            // This binding's own flags are checked under the lock, and the include is asked
            // afterwards outside it, so pending work in either one reports true.
            return true;
        }
    }
    if (emptyBinding.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
            dirtyFlags = 0x4L;
    }
    // The included binding is invalidated too, so a full rebind here also refreshes the empty
    // layout.
    emptyBinding.invalidateAll();
      requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
    switch (localFieldId) {
    case 0 :
      return onChangeEmptyLayout((com.ch999.soldalin.base.databinding.LayoutEmptyCenterBinding) variable, fieldId);
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (BR.handler == variableId) {
      setHandler((com.soldalin.inventory.activity.RecycleTransferActivity.FilterHandler) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setHandler(com.soldalin.inventory.activity.RecycleTransferActivity.FilterHandler Handler) {
    this.handler = Handler;
    synchronized(this) {
        dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.handler);
    super.requestRebind();
  }

  public final boolean onChangeEmptyLayout(com.ch999.soldalin.base.databinding.LayoutEmptyCenterBinding EmptyLayout, int fieldId) {
    // Only a change reported for BR.emptyLayout sets bit 0x1 and returns true; any other field id
    // from the include is ignored here.
    if (fieldId == BR.emptyLayout) {
        synchronized(this) {
          dirtyFlags |= 0x1L;
        }
        return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    com.soldalin.inventory.activity.RecycleTransferActivity.FilterHandler handler = this.handler;
    SecondClickListener handlerSecondListener = null;
    FirstClickListener handlerFirstListener = null;

    // 0x6 covers the handler and full-rebind bits but not 0x1. A change that sets only 0x1 leaves
    // the listeners untouched, because 0x1 & 0x6 is 0, and only the include is executed below.
    if ((dirtyFlags & 0x6L) != 0 && handler != null) {
      // Listener instances are reused across rebinds
      if (secondClickListener == null) {
        secondClickListener = new SecondClickListener();
      }
      handlerSecondListener = secondClickListener.attach(handler);
      if (firstClickListener == null) {
        firstClickListener = new FirstClickListener();
      }
      handlerFirstListener = firstClickListener.attach(handler);
    }
    if ((dirtyFlags & 0x6L) != 0) {
      // Reset goes to firstTextView through the second listener and confirm goes to secondTextView
      // through the first; with a null handler both views get a null listener.
      this.firstTextView.setOnClickListener(handlerSecondListener);
      this.secondTextView.setOnClickListener(handlerFirstListener);
    }
    // Runs on every pass regardless of flags, so the include's own pending bindings are carried
    // out here.
    ViewDataBinding.executeBindingsOn(this.emptyBinding);
  }

  public static class FirstClickListener implements android.view.View.OnClickListener{
    public RecycleTransferActivity.FilterHandler handler;

    /**
     * Returning null for a null handler keeps the caller's local null; otherwise the one shared
     * instance is returned after being re-pointed.
     */
    public RecycleTransferActivityBinding.FirstClickListener attach(RecycleTransferActivity.FilterHandler value) {
      this.handler = value;
      if (value == null) {
        return null;
      }
      return this;
    }

    @Override
    public void onClick(android.view.View view) {
      this.handler.onFilterConfirm(view);
    }
  }
  public static class SecondClickListener implements android.view.View.OnClickListener{
    public RecycleTransferActivity.FilterHandler handler;

    public RecycleTransferActivityBinding.SecondClickListener attach(RecycleTransferActivity.FilterHandler value) {
      this.handler = value;
      if (value == null) {
        return null;
      }
      return this;
    }

    @Override
    public void onClick(android.view.View view) {
      this.handler.onFilterReset(view);
    }
  }
}
