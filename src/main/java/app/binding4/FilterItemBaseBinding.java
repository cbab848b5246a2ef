/*
 * Abstract data binding for one filter-item layout. It keeps the bound
 * TransferFilterBean.Parameter.Item and its ItemClickHandler in public fields, and a concrete
 * subclass must implement setItem and setListener. The constructor hands its three arguments to
 * ViewDataBinding unchanged.
 */
package app.binding4;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.soldalin.inventory.bean.TransferFilterBean;

import inventory.adapter.TransferFilterAdapter;

public abstract class FilterItemBaseBinding extends ViewDataBinding {
  public TransferFilterBean.Parameter.Item mItem;

  public TransferFilterAdapter.ParameterItemAdapter.ItemClickHandler mListener;

  public FilterItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(@Nullable TransferFilterBean.Parameter.Item Item);

  public abstract void setListener(
      @Nullable TransferFilterAdapter.ParameterItemAdapter.ItemClickHandler Listener);
}
