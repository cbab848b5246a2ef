/*
 * Abstract data binding base for a floor item layout. It holds an image view, a round button, a
 * title view and the bindable floor value, and each concrete subclass must accept that value
 * through setFloor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ch999.soldalin.base.bean.HomeFloorBean;
import com.ch999.soldalin.base.vew.widget.RoundButton;

public abstract class HomeFloorItemBinding5 extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RoundButton actionButton;

  @NonNull
  public final TextView titleText;

  @Bindable
  public HomeFloorBean.Floor floor;

  public HomeFloorItemBinding5(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, RoundButton actionButton, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.actionButton = actionButton;
    this.titleText = titleText;
  }

  public abstract void setFloor(@Nullable HomeFloorBean.Floor floor);
}
