/*
 * Abstract data-binding base for a floor layout with a RecyclerView and a title TextView. It holds
 * a HomeFloorBean.Floor and an Integer count that subclasses bind. Concrete subclasses supply
 * setFloor and the change tracking.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.soldalin.base.bean.HomeFloorBean;

public abstract class HomeFloorBaseBinding extends ViewDataBinding {

    /**
     * Set by the subclass setter before it marks the binding dirty; null is allowed.
     */
    public HomeFloorBean.Floor floor;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Has no setter here; HomeFloorItemBinding4 adds setCount, which stores into this field.
     */
    public Integer count;

    @NonNull
    public final TextView titleView;

    public HomeFloorBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                   @NonNull RecyclerView recyclerView, @NonNull TextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.titleView = titleView;
    }

    /**
     * Implementations must store the floor and request a rebind.
     */
    public abstract void setFloor(@Nullable HomeFloorBean.Floor floor);

}
