/*
 * Abstract base for a row binding that holds its root LinearLayout and the current
 * DoorProfits.Custom.Item, which subclasses bind through setItem.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.ch999.soldalin.base.bean.DoorProfits;

public abstract class DoorProfitsBinding extends ViewDataBinding {
  /**
   * Null until setItem runs; subclasses read it in executeBindings.
   */
  public DoorProfits.Custom.Item item;

  public final LinearLayout container;

  public DoorProfitsBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout container) {
    super(bindingComponent, root, localFieldCount);
    this.container = container;
  }

  public abstract void setItem(DoorProfits.Custom.Item item);
}
