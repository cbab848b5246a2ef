/*
 * Base binding for a title layout: it holds the title TextView and the title string that the
 * subclass writes into it.
 */
package app.binding6;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TitleTextBinding extends ViewDataBinding {
    // views
    public final TextView titleView;
    // variables
    public String title;

    public TitleTextBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
    }
}
