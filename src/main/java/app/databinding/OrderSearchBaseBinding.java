/*
 * Abstract data-binding base for the order_search_item layout, exposing a divider, two text views
 * and the bean variable that holds the item's data. Both inflate methods end in
 * ViewDataBinding.inflateInternal, which inflates the layout and returns the binding created for
 * it, cast here to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ids.LayoutIds;

import com.soldalin.home.bean.OrderSearchBean;

public abstract class OrderSearchBaseBinding extends ViewDataBinding{

    public OrderSearchBean bean;

    public final View divider;

    public final TextView firstTextView;

    public final TextView secondTextView;

    public OrderSearchBaseBinding(Object component, View root, int localFieldCount, View divider, TextView firstTextView,
                                  TextView secondTextView) {
        super(component, root, localFieldCount);
        this.divider = divider;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
    }

    public static OrderSearchBaseBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Forwards with DataBindingUtil's default component so callers need not supply one.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static OrderSearchBaseBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent,
                                                 Object component) {
        // The cast throws ClassCastException if the binding produced for this layout is not a
        // subclass of this type.
        return (OrderSearchBaseBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.order_search_item, parent,
                attachToParent, component);
    }
}
