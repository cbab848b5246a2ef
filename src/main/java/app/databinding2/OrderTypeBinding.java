/*
 * Abstract data-binding base for an order-type entry, with one title text view and an orderType
 * variable that a subclass sets through setOrderType.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ch999.soldalin.user.bean.OrderTypeBean;

public abstract class OrderTypeBinding extends ViewDataBinding {
  public final TextView titleText;

  public OrderTypeBean orderType;

  public OrderTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
  }

  public abstract void setOrderType(OrderTypeBean orderType);
}
