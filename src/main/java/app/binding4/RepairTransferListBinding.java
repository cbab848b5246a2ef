/*
 * Abstract base for a list item binding built around a RepairTransferListBean. It keeps final
 * references to a status icon, a divider and six text views, plus the current item in mItem. The
 * constructor forwards the component, root and observable field count to ViewDataBinding. How the
 * item reaches the views is left to the setItem implementation.
 */
package app.binding4;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.soldalin.inventory.bean.RepairTransferListBean;

public abstract class RepairTransferListBinding extends ViewDataBinding {
  public final ImageView statusIcon;

  public final View divider;

  public final TextView textView1;

  public final TextView textView2;

  public final TextView textView3;

  public final TextView textView4;

  public final TextView textView5;

  public final TextView textView6;

  /**
   * Not final, so the implementation's setItem can replace it for each item it binds.
   */
  public RepairTransferListBean mItem;

  public RepairTransferListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView statusIcon, View divider, TextView textView1, TextView textView2,
      TextView textView3, TextView textView4, TextView textView5, TextView textView6) {
    super(_bindingComponent, _root, _localFieldCount);
    this.statusIcon = statusIcon;
    this.divider = divider;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
  }

  public abstract void setItem(RepairTransferListBean item);
}
