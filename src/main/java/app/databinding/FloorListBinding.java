/*
 * Abstract data-binding base for a floor list with a RecyclerView and an empty-state TextView. It
 * holds two variables, floor and a nullable selectedIndex, which subclasses store through the
 * abstract setters.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.soldalin.base.bean.HomeFloorBean;

public abstract class FloorListBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;

    public final TextView emptyView;

    public HomeFloorBean.Floor floor;

    /**
     * Boxed Integer, so null is a possible value distinct from any index.
     */
    public Integer selectedIndex;

    public FloorListBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView recyclerView, TextView emptyView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
    }

    public abstract void setFloor(HomeFloorBean.Floor floor);

    public abstract void setSelectedIndex(Integer selectedIndex);

}
