/*
 * Abstract data-binding base for an order search row: five view references and a bindable
 * OrderSearchBean. The static inflate overloads create the binding for the order_search layout
 * through ViewDataBinding.inflateInternal. The three-argument form supplies the default binding
 * component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import res.LayoutIds;

import com.soldalin.home.bean.OrderSearchBean;

public abstract class OrderSearchBinding extends ViewDataBinding {

    public final View divider;
    public final TextView labelView;
    public final TextView valueView;
    public final TextView extraView;
    public final TextView actionView;
    @Bindable

    public OrderSearchBean orderSearch;


    public OrderSearchBinding(Object bindingComponent, View root, int localFieldCount, View divider, TextView labelView, TextView valueView, TextView extraView, TextView actionView) {
        super(bindingComponent, root, localFieldCount);
        this.divider = divider;
        this.labelView = labelView;
        this.valueView = valueView;
        this.extraView = extraView;
        this.actionView = actionView;
    }
    @NonNull

    public static OrderSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component, so the four-argument overload stays
        // the single place that inflates.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull

    @Deprecated
    public static OrderSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // A true attachToRoot adds the inflated view to root. inflateInternal returns the binding
        // created for the layout, typed as OrderSearchBinding.
        return ViewDataBinding.<OrderSearchBinding>inflateInternal(inflater, LayoutIds.order_search, root, attachToRoot, component);
    }

}
