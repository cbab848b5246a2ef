/*
 * Binds one DoorProfits.Custom.Item into four text views inside a LinearLayout. setItem (or
 * setVariable) stores the item, sets dirty bit 0x1 and requests a rebind. executeBindings
 * snapshots and clears mDirtyFlags under the lock, then copies top, name, amount and sales into
 * the views. The views are written only when bit 0x1 or 0x2 was set; a null item writes null to
 * all four.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ch999.soldalin.base.bean.DoorProfits;

import androidx.databinding.adapters.TextViewBindingAdapter;
import cf.BindingVariables;

public class DoorProfitsItemBinding2 extends DoorProfitsBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * No view is looked up by id; mapBindings fills all five slots itself.
   */
  public static final SparseIntArray sViewsWithIds = null;

  /**
   * -1 keeps hasPendingBindings true until the constructor's invalidateAll sets the flags to 2.
   */
  public long mDirtyFlags = -1L;

  public final TextView topText;

  public final TextView nameText;

  public final TextView amountText;

  public final TextView salesText;

  public DoorProfitsItemBinding2(DataBindingComponent bindingComponent, View root) {
    // Five slots: slot 0 is the container, and slots 1 to 4 are the top, name, amount and sales
    // texts.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  public DoorProfitsItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (LinearLayout)bindings[0]);
    // Each mapped view has its tag cleared as soon as it is taken from the array.
    this.container.setTag(null);
    this.topText = (TextView)bindings[1];
    this.topText.setTag(null);
    this.nameText = (TextView)bindings[2];
    this.nameText.setTag(null);
    this.amountText = (TextView)bindings[3];
    this.amountText.setTag(null);
    this.salesText = (TextView)bindings[4];
    this.salesText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      this.mDirtyFlags = 2L;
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
  public boolean setVariable(int variableId, Object value) {
    boolean handled;
    if (BindingVariables.item == variableId) {
      setItem((DoorProfits.Custom.Item)value);
      handled = true;
    } else {
      handled = false;
    } 
    return handled;
  }

  @Override
  public void setItem(DoorProfits.Custom.Item item) {
    this.item = item;
    synchronized (this) {
      this.mDirtyFlags |= 0x1L;
    } 
    notifyPropertyChanged(BindingVariables.item);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldCount is 0, so no observable-field callbacks are registered and nothing is rebound
    // from here.
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }
    DoorProfits.Custom.Item item = this.item;
    long changed = dirtyFlags & 0x3L;
    String name;
    String sales;
    String top;
    String amount;
    // A null item still reaches the writes below, so the views are cleared with null text rather
    // than left showing the previous item.
    if (changed != 0L && item != null) {
      name = item.getName();
      sales = item.getSales();
      top = item.getTop();
      amount = item.getAmount();
    } else {
      name = null;
      sales = null;
      top = null;
      amount = null;
    } 
    // salesText is bound through the salesStyle adapter, while the other three go through
    // TextViewBindingAdapter.
    if (changed != 0L) {
      TextViewBindingAdapter.setText(this.topText, top);
      TextViewBindingAdapter.setText(this.nameText, name);
      TextViewBindingAdapter.setText(this.amountText, amount);
      // The raw sales string goes to HomeFloorFiveListAdapter.setTrendStyle instead of a plain
      // setText, so how salesText shows it depends on that method.
      com.soldalin.home.adapter.HomeFloorFiveListAdapter.setTrendStyle(this.salesText, sales);
    } 
  }
}
