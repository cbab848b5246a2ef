/*
 * Abstract data-binding base for a floor layout that adds an action button and a "more" text view
 * to the list and title. It keeps the bound HomeFloorBean.Floor in a public field. A concrete
 * subclass supplies setFloor and the logic that moves floor data into these views.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.soldalin.base.bean.HomeFloorBean;
import com.ch999.soldalin.base.vew.widget.RoundButton;

public abstract class HomeFloorButtonBinding extends ViewDataBinding {

    public HomeFloorBean.Floor floor;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final RoundButton actionButton;

    @NonNull
    public final TextView moreText;

    /**
     * Passes the binding component, root and local field count up to ViewDataBinding and stores
     * the four views as given, with no null checks.
     */
    public HomeFloorButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                     @NonNull RecyclerView recyclerView, @NonNull TextView titleView, @NonNull RoundButton actionButton, @NonNull TextView moreText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.titleView = titleView;
        this.actionButton = actionButton;
        this.moreText = moreText;
    }

    /**
     * Subclasses must store the floor and schedule a rebind; a null floor is allowed by the
     * annotation.
     */
    public abstract void setFloor(@Nullable HomeFloorBean.Floor floor);

}
