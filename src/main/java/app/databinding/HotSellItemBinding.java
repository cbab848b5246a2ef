/*
 * Abstract data-binding holder for a hot-sell list item. It keeps final references to an image, a
 * content layout and name, price and tag text views. It also declares the two bound variables,
 * item and position, which a concrete subclass sets through setItem and setPosition.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ch999.soldalin.base.bean.HotSellMobileChildItemData;

public abstract class HotSellItemBinding extends ViewDataBinding {
  public HotSellMobileChildItemData mItem;

  public Integer mPosition;

  @NonNull
  public final ImageView avatarView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView tagText;

  public HotSellItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView avatarView, LinearLayout contentLayout, TextView nameText, TextView priceText,
      TextView tagText) {
    // The superclass receives the binding component, the root view and the count of observed local
    // fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarView = avatarView;
    this.contentLayout = contentLayout;
    this.nameText = nameText;
    this.priceText = priceText;
    this.tagText = tagText;
  }

  public abstract void setItem(@Nullable HotSellMobileChildItemData item);

  public abstract void setPosition(@Nullable Integer position);
}
