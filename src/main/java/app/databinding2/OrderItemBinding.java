/*
 * Abstract data-binding base for an order row: it holds a divider, four text views and a mutable
 * record variable. setRecord is left to a subclass, which stores the record and rebinds the row.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ch999.soldalin.user.bean.Record;

public abstract class OrderItemBinding extends ViewDataBinding {
  public final View divider;

  public final TextView orderIdText;

  public final TextView productText;

  public final TextView statusText;

  public final TextView timeText;

  public Record record;

  public OrderItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, TextView productText, TextView orderIdText,
      TextView statusText, TextView timeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.productText = productText;
    this.orderIdText = orderIdText;
    this.statusText = statusText;
    this.timeText = timeText;
  }

  public abstract void setRecord(Record record);
}
