/*
 * Declares the data-binding holder for a sales child item: a divider, an icon, a RecyclerView, a
 * title and a total, plus the bound SalesChildData in mData. The class is abstract;
 * SalesChildItemBindingImpl extends it, implements setData and writes the data's fields into the
 * views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.soldalin.base.bean.SalesChildData;

public abstract class SalesChildItemBinding extends ViewDataBinding {
  @Bindable
  public SalesChildData mData;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView total;

  public SalesChildItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull View divider, @NonNull ImageView icon, @NonNull RecyclerView list,
      @NonNull TextView title, @NonNull TextView total) {
    // The views arrive already resolved; the subclass takes them from the array built by
    // mapBindings.
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.icon = icon;
    this.list = list;
    this.title = title;
    this.total = total;
  }

  public abstract void setData(@Nullable SalesChildData data);
}
