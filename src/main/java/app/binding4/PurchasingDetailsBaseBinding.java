/*
 * Declares the data-binding base for the purchasing details screen. It holds the toolbar, list,
 * divider and five text views as final fields, and a nullable `details` item that the abstract
 * `setDetails` is meant to store before a rebind. The constructor passes the binding component,
 * root and local field count to `ViewDataBinding`, then keeps each view as given.
 */
package app.binding4;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.commonUI.toolbar.CustomToolBar;
import com.soldalin.inventory.bean.PurchasingDetailsBean;

public abstract class PurchasingDetailsBaseBinding extends ViewDataBinding {

    @NonNull
    public final CustomToolBar toolBar;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final RecyclerView listView;
    @NonNull
    public final TextView statusView;
    @NonNull
    public final TextView countView;
    @NonNull
    public final TextView nameView;
    @NonNull
    public final TextView serialNumberView;
    @NonNull
    public final View dividerView;
    /**
     * Stays null until `setDetails` runs. A null value is allowed, and bound text then falls back
     * to null.
     */
    @Nullable
    public PurchasingDetailsBean.ListBean details;

    public abstract void setDetails(PurchasingDetailsBean.ListBean details);

    /**
     * The views must arrive in the parameter order shown here, because each argument is assigned
     * straight to the field of the same position.
     */
    public PurchasingDetailsBaseBinding(Object bindingComponent, View root, int localFieldCount, 
        CustomToolBar toolBar, TextView titleView, RecyclerView listView, TextView statusView, TextView countView, TextView nameView, TextView serialNumberView, View dividerView) {
        super(bindingComponent, root, localFieldCount);

        this.toolBar = toolBar;
        this.titleView = titleView;
        this.listView = listView;
        this.statusView = statusView;
        this.countView = countView;
        this.nameView = nameView;
        this.serialNumberView = serialNumberView;
        this.dividerView = dividerView;
    }
}
