/*
 * Abstract data-binding base for the monitor screen layout, holding its toolbar, a refresh layout
 * around a recycler view, a drawable text view and the nested binding of an included empty-state
 * layout. The concrete subclass supplies these views through the constructor and implements
 * setListener, which receives the area-change click listener that the listener field holds.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.soldalin.base.databinding.LayoutEmptyCenterBinding;

import com.ch999.commonUI.toolbar.CustomToolBar;
import com.soldalin.home.activity.MonitorActivity;
import com.js.custom.widget.DrawableTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class MonitorBaseBinding extends ViewDataBinding{

    public MonitorActivity.ChangeAreaClickListener listener;

    public final LayoutEmptyCenterBinding header;

    public final DrawableTextView drawableTextView;

    public final RecyclerView recyclerView;

    public final SmartRefreshLayout refreshLayout;

    public final CustomToolBar toolBar;


    public MonitorBaseBinding(Object component, View root, int localFieldCount, LayoutEmptyCenterBinding header,
                              RecyclerView recyclerView, SmartRefreshLayout refreshLayout, CustomToolBar toolBar,
                              DrawableTextView drawableTextView) {
        // localFieldCount is the number of observable fields the subclass tracks; it is passed
        // straight to ViewDataBinding.
        super(component, root, localFieldCount);
        this.header = header;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.toolBar = toolBar;
        this.drawableTextView = drawableTextView;
    }

    public abstract void setListener(MonitorActivity.ChangeAreaClickListener listener);

}
