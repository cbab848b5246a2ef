/*
 * Holds a notification item's title and time TextViews and the NotificationListBean being shown,
 * with setBean left for subclasses such as NotificationItemBindingImpl to implement.
 */
package app.message.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ch999.soldalin.message.bean.NotificationListBean;

public abstract class NotificationItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView timeText;

  /**
   * Written by setBean just before a rebind is requested; null is allowed.
   */
  public NotificationListBean mBean;

  public NotificationItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, TextView timeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.timeText = timeText;
  }

  public abstract void setBean(@Nullable NotificationListBean bean);
}
