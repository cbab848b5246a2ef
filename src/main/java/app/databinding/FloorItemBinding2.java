/*
 * Abstract data-binding holder for a floor item layout. It keeps final references to two
 * RecyclerViews, a label, an action text and a divider. It also has two mutable @Bindable values,
 * a floor bean and a position, that binding expressions can read.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.soldalin.base.bean.HomeFloorBean;
import com.js.custom.widget.DrawableTextView;

public abstract class FloorItemBinding2 extends ViewDataBinding {
    @NonNull
    public final DrawableTextView actionText;
    @NonNull
    public final View divider;
    @NonNull
    public final RecyclerView firstList;
    @Bindable
    public HomeFloorBean.Floor floor;
    @NonNull
    public final TextView label;
    @Bindable
    public Integer position;
    @NonNull
    public final RecyclerView secondList;

    /**
     * localFieldCount goes to ViewDataBinding as the count of observed local fields. The views arrive already
     * located.
     */
    public FloorItemBinding2(Object bindingComponent, View view, int localFieldCount, RecyclerView firstList, RecyclerView secondList, TextView label, DrawableTextView actionText, View divider) {
        // The superclass is initialised first; the view fields are then stored exactly as given,
        // with no lookup or null check here.
        super(bindingComponent, view, localFieldCount);
        this.firstList = firstList;
        this.secondList = secondList;
        this.label = label;
        this.actionText = actionText;
        this.divider = divider;
    }
}
