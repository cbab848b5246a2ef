/*
 * Abstract data-binding base for a sales child row. It holds a name text view, a price text view
 * and a nullable bindable SalesChildItem that subclasses set through setItem.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ch999.soldalin.base.bean.SalesChildItem;

public abstract class SalesItemBinding2 extends ViewDataBinding {

    public final TextView nameView;
    public final TextView priceView;
    @Bindable
    @Nullable
    public SalesChildItem item;


    public SalesItemBinding2(Object bindingComponent, View root, int localFieldCount, TextView nameView, TextView priceView) {
        super(bindingComponent, root, localFieldCount);
        this.nameView = nameView;
        this.priceView = priceView;
    }

    /**
     * Implementations must accept null, matching the field's Nullable annotation.
     */
    public abstract void setItem(@Nullable SalesChildItem item);

}
