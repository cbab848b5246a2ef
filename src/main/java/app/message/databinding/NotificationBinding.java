/*
 * Holds the views of a notification row, avatar and icon ImageViews and title, time, subtitle and
 * footer TextViews, each passed to the constructor and kept final. The NotificationListBean on
 * display is kept in mBean.
 */
package app.message.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ch999.soldalin.message.bean.NotificationListBean;

public abstract class NotificationBinding extends ViewDataBinding {
  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView footerText;

  public NotificationListBean mBean;

  public NotificationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView avatarImage, ImageView iconImage, TextView titleText, TextView timeText,
      TextView subtitleText, TextView footerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImage = avatarImage;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.timeText = timeText;
    this.subtitleText = subtitleText;
    this.footerText = footerText;
  }

  /**
   * Left abstract, so each subclass decides how a new or null bean is stored in mBean and when its
   * views are refreshed.
   */
  public abstract void setBean(@Nullable NotificationListBean bean);
}
