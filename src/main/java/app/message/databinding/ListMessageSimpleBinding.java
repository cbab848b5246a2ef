/*
 * Holds the views of a compact message row, one ImageView and content, time and title TextViews,
 * set once in the constructor and kept final. mMessage holds the ListMessage shown, but no setter
 * is declared here, so code typed as this class has to go through setVariable to change it.
 */
package app.message.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.ch999.soldalin.message.bean.ListMessage;

public abstract class ListMessageSimpleBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView titleText;

  public ListMessage mMessage;

  public ListMessageSimpleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, TextView contentText, TextView timeText, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.contentText = contentText;
    this.timeText = timeText;
    this.titleText = titleText;
  }
}
