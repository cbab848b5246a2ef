/*
 * Declares the views and variables of a sales-data item. The constructor stores the RelativeLayout
 * root and three TextViews, while setCount and setTotal are left abstract for a concrete subclass
 * to implement.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ch999.soldalin.base.bean.SalesData;

public abstract class SalesDataItemBinding
        extends ViewDataBinding {
    public final RelativeLayout root;

    public final TextView titleText;

    public final TextView valueText;

    public final TextView extraText;

    /**
     * Assigning these public fields directly does not call setTotal or setCount.
     */
    public SalesData.CustomXX.Total total;

    public Integer salesCount;

    public SalesDataItemBinding(Object object, View view, int bindingCount, RelativeLayout root, TextView titleText,
                                TextView valueText, TextView extraText) {
        super(object, view, bindingCount);
        this.root = root;
        this.titleText = titleText;
        this.valueText = valueText;
        this.extraText = extraText;
    }

    public abstract void setCount(Integer salesCount);

    public abstract void setTotal(SalesData.CustomXX.Total total);

}
