/*
 * Data-binding class that maps a LinearLayout-rooted screen's views into its base binding and
 * wires click listeners from a ClickHandler variable. setTransferItem stores the handler, sets bit
 * 0x1 in dirtyFlags and requests a rebind. executeBindings later copies and clears the flags; if
 * any bit in 0x3 is set, it points two reusable listener objects at the handler and assigns them
 * to three views. dirtyFlags is the state shared between setters and the rebind pass, and every
 * method here touches it inside synchronized (this).
 */
package app.binding4;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.soldalin.inventory.activity.RecycleQuickTransferListActivity;

import res.BR;
import res.ViewIds;

public class RecycleQuickTransferBinding extends RecycleQuickTransferBaseBinding {

  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps view ids to slots 4 to 10 of the 11-slot array that mapBindings fills; slots 0 to 3 are
   * not listed here and are filled from the layout's binding tags.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.toolBar, 4);
    sViewsWithIds.put(ViewIds.serviceIdView, 5);
    sViewsWithIds.put(ViewIds.productView, 6);
    sViewsWithIds.put(ViewIds.transferView, 7);
    sViewsWithIds.put(ViewIds.quickRecyclerView, 8);
    sViewsWithIds.put(ViewIds.timeView, 9);
    sViewsWithIds.put(ViewIds.submitButton, 10);
  }

  public final LinearLayout root;
  public FirstClickListener firstClickListener;
  public SecondClickListener secondClickListener;

  // Bit 0x1: handler changed; bit 0x2: full rebind requested.
  public long dirtyFlags = -1L;

  public RecycleQuickTransferBinding(DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  public RecycleQuickTransferBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 0 passed as local field count means no observable fields are registered, which matches
    // onFieldChange returning false.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[1]
        , (androidx.recyclerview.widget.RecyclerView) bindings[8]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[5]
        , (com.ch999.soldalin.base.vew.widget.RoundButton) bindings[10]
        , (com.ch999.commonUI.toolbar.CustomToolBar) bindings[4]
        , (android.widget.TextView) bindings[9]
        , (com.soldalin.inventory.widget.TransferView) bindings[7]
        );
    // These three views and the root have their tags cleared once mapping is done, and setRootTag
    // then tags the root so the binding can be found from it.
    this.fromAreaView.setTag(null);
    this.toAreaView.setTag(null);
    this.imeiView.setTag(null);
    this.root = (android.widget.LinearLayout) bindings[0];
    this.root.setTag(null);
    setRootTag(root);
    // Starting in the full-rebind state makes the first executeBindings pass assign listeners even
    // if no handler has been set yet, and in that case the listeners assigned are null.
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
        return dirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
        dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Only BR.handler is accepted; any other id leaves state untouched and returns false, so the
    // caller knows the variable does not belong to this layout.
    if (BR.handler == variableId) {
      setTransferItem((com.soldalin.inventory.activity.RecycleQuickTransferListActivity.ClickHandler) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setTransferItem(com.soldalin.inventory.activity.RecycleQuickTransferListActivity.ClickHandler TransferItem) {
    this.transferItem = TransferItem;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.handler);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and zeroing under the lock means a setter that runs while bindings execute sets a
      // fresh bit that survives for the next pass.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    com.soldalin.inventory.activity.RecycleQuickTransferListActivity.ClickHandler transferItem = this.transferItem;
    FirstClickListener firstListener = null;
    SecondClickListener secondListener = null;

    // When the handler is null both locals stay null, so the views below get their click listeners
    // cleared; the listener objects keep whatever handler they held before.
    if ((dirtyFlags & 0x3L) != 0 && transferItem != null) {
      // Listener instances are reused across rebinds
      if (firstClickListener == null) {
        firstClickListener = new FirstClickListener();
      }
      firstListener = firstClickListener.attach(transferItem);
      if (secondClickListener == null) {
        secondClickListener = new SecondClickListener();
      }
      secondListener = secondClickListener.attach(transferItem);
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // Example: after setTransferItem(h) the flags are 0x1, and 0x1 & 0x3 is nonzero, so
      // fromAreaView and imeiView share the second listener and toAreaView gets the first.
      this.fromAreaView.setOnClickListener(secondListener);
      this.toAreaView.setOnClickListener(firstListener);
      this.imeiView.setOnClickListener(secondListener);
    }
  }

  /**
   * Forwards clicks to onScanClick of the handler last passed to attach. One instance per
   * binding is kept and re-pointed on each rebind.
   */
  public static class FirstClickListener implements android.view.View.OnClickListener{
    public RecycleQuickTransferListActivity.ClickHandler handler;

    public FirstClickListener attach(RecycleQuickTransferListActivity.ClickHandler value) {
      this.handler = value;
      if (value == null) {
        return null;
      }
      return this;
    }

    @Override
    public void onClick(android.view.View view) {
      this.handler.onScanClick(view);
    }
  }
  /**
   * Forwards clicks to onAreaClick of the handler last passed to attach. It is shared by two
   * views.
   */
  public static class SecondClickListener implements android.view.View.OnClickListener{
    public RecycleQuickTransferListActivity.ClickHandler handler;

    public SecondClickListener attach(RecycleQuickTransferListActivity.ClickHandler value) {
      this.handler = value;
      if (value == null) {
        return null;
      }
      return this;
    }

    @Override
    public void onClick(android.view.View view) {
      this.handler.onAreaClick(view);
    }
  }
}
