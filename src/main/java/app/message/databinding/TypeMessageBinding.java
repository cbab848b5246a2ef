/*
 * Holds an icon ImageView and title and count TextViews for a message-type row, set once in the
 * constructor, and the TypeMessage shown in mMessage; no setter is declared, so
 * TypeMessageBindingImpl adds setMessage.
 */
package app.message.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.ch999.soldalin.message.bean.TypeMessage;

public abstract class TypeMessageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView countText;

  public TypeMessage mMessage;

  public TypeMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconImage, TextView titleText, TextView countText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.countText = countText;
  }
}
