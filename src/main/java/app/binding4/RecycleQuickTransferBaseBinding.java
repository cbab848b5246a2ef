/*
 * Abstract data-binding base for a layout with ten typed view references taken from the
 * constructor. It declares one layout variable, a click handler, whose storage and rebinding a
 * concrete subclass provides through setTransferItem.
 */
package app.binding4;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.commonUI.toolbar.CustomToolBar;
import com.ch999.soldalin.base.vew.widget.RoundButton;
import com.soldalin.inventory.activity.RecycleQuickTransferListActivity;
import com.soldalin.inventory.widget.TransferView;

public abstract class RecycleQuickTransferBaseBinding extends ViewDataBinding {
    /**
     * Public, non-final holder of the variable's current value; this class never assigns it, so it
     * is null until something does.
     */
    public RecycleQuickTransferListActivity.ClickHandler transferItem;

    @NonNull
    public final TextView toAreaView;

    @NonNull
    public final TextView fromAreaView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView imeiView;

    @NonNull
    public final TextView productView;

    @NonNull
    public final TextView serviceIdView;

    @NonNull
    public final RoundButton submitButton;

    @NonNull
    public final CustomToolBar toolBar;

    @NonNull
    public final TextView timeView;

    @NonNull
    public final TransferView transferView;

    public RecycleQuickTransferBaseBinding(Object _bindingComponent, View _root,
            int _localFieldCount, @NonNull TextView toAreaView, @NonNull TextView fromAreaView,
            @NonNull RecyclerView recyclerView, @NonNull TextView imeiView,
            @NonNull TextView productView, @NonNull TextView serviceIdView, @NonNull RoundButton submitButton,
            @NonNull CustomToolBar toolBar, @NonNull TextView timeView,
            @NonNull TransferView transferView) {
        // The three leading arguments go straight to ViewDataBinding; _localFieldCount sizes the
        // table of observable fields that the base class tracks for this binding.
        super(_bindingComponent, _root, _localFieldCount);
        this.toAreaView = toAreaView;
        this.fromAreaView = fromAreaView;
        this.recyclerView = recyclerView;
        this.imeiView = imeiView;
        this.productView = productView;
        this.serviceIdView = serviceIdView;
        this.submitButton = submitButton;
        this.toolBar = toolBar;
        this.timeView = timeView;
        this.transferView = transferView;
    }

    /**
     * Declared abstract so the concrete binding, which knows the layout's expressions, decides how
     * a new handler is stored and rebound; the parameter may be null.
     */
    public abstract void setTransferItem(
            @Nullable RecycleQuickTransferListActivity.ClickHandler transferItem);
}
