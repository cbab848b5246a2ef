/*
 * Holds the views of a message list row, an RCImageView avatar, an arrow ImageView and title,
 * subtitle and content TextViews, each passed to the constructor and kept in a final field. The
 * ListMessage on display lives in mMessage, which subclasses such as ListMessageBindingImpl fill
 * from setMessage.
 */
package app.message.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ch999.soldalin.message.bean.ListMessage;
import com.gcssloop.widget.RCImageView;

public abstract class ListMessageBinding extends ViewDataBinding {
  @NonNull
  public final RCImageView avatarImage;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  public ListMessage mMessage;

  public ListMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RCImageView avatarImage, ImageView arrowImage, TextView contentText, TextView subtitleText,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImage = avatarImage;
    this.arrowImage = arrowImage;
    this.contentText = contentText;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  /**
   * Null is accepted; ListMessageBindingImpl then passes null to each of its three setText calls
   * instead of reading the message.
   */
  public abstract void setMessage(@Nullable ListMessage Message);
}
