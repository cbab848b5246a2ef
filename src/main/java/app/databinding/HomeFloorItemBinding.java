/*
 * Abstract binding for one floor item. It holds an image view and a title view fixed at
 * construction, plus the item variable mItem that a concrete subclass writes into them.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ch999.soldalin.base.bean.HomeFloorBean;

public abstract class HomeFloorItemBinding extends ViewDataBinding {

    // variables
    public HomeFloorBean.Floor.Item mItem;

        public final ImageView imageView;
        public final TextView titleView;

    public HomeFloorItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageView
        , TextView titleView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.titleView = titleView;
    }
}
