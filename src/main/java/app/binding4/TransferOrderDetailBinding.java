/*
 * Declares the data-binding base for a transfer-order row. The row holds an ImageView and five
 * TextViews, along with public slots for a TransferOrderListBean and a click handler. The
 * constructor passes bindingComponent, root and localFieldCount to ViewDataBinding and stores the
 * views. A concrete subclass implements the two abstract setters that fill those slots.
 */
package app.binding4;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.soldalin.inventory.bean.TransferOrderListBean;
import inventory.adapter.TransferOrderAdapter;

public abstract class TransferOrderDetailBinding extends ViewDataBinding {
  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView orderNo;

  @NonNull
  public final TextView orderStatus;

  @NonNull
  public final TextView orderTime;

  @NonNull
  public final TextView fromWarehouse;

  @NonNull
  public final TextView toWarehouse;

  public TransferOrderListBean bean;

  /**
   * The handler comes from TransferOrderAdapter and is set through setListener.
   */
  public TransferOrderAdapter.TransferOrderClickHandler listener;

  public TransferOrderDetailBinding(@NonNull Object bindingComponent, @NonNull View root,
      int localFieldCount, @NonNull ImageView image, @NonNull TextView orderNo,
      @NonNull TextView orderStatus, @NonNull TextView orderTime,
      @NonNull TextView fromWarehouse, @NonNull TextView toWarehouse) {
    super(bindingComponent, root, localFieldCount);
    this.image = image;
    this.orderNo = orderNo;
    this.orderStatus = orderStatus;
    this.orderTime = orderTime;
    this.fromWarehouse = fromWarehouse;
    this.toWarehouse = toWarehouse;
  }

  public abstract void setBean(@Nullable TransferOrderListBean bean);

  /**
   * The parameter is nullable, so implementations must accept a null handler.
   */
  public abstract void setListener(@Nullable TransferOrderAdapter.TransferOrderClickHandler listener);
}
