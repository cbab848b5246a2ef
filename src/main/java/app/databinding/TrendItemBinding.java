/*
 * Abstract data-binding base for a trend item. It holds a tag view, a title view and the current
 * transverse value, which subclasses store and apply to the views through setTransverse.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ch999.soldalin.base.bean.SalesData;

public abstract class TrendItemBinding extends ViewDataBinding {
    public final TextView tagView;

    public final TextView titleView;

    public SalesData.CustomXX.Trend.Transverse transverse;

    public TrendItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView tagView, TextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tagView = tagView;
        this.titleView = titleView;
    }

    public abstract void setTransverse(SalesData.CustomXX.Trend.Transverse transverse);

}
