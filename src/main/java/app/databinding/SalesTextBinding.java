/*
 * Abstract data-binding base for a layout of three TextViews, which a subclass passes in through
 * the constructor. Two public mutable fields hold bound values: a SalesData and a boxed Long id
 * that is null until set.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ch999.soldalin.base.bean.SalesData;

public abstract class SalesTextBinding extends ViewDataBinding {
  public SalesTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView priceText, TextView countText, TextView totalText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.priceText = priceText;
    this.countText = countText;
    this.totalText = totalText;
  }


  public final TextView priceText;

  public final TextView countText;

  public final TextView totalText;

  public SalesData salesData;

  public Long itemId;

}
