/*
 * Abstract data-binding base for a list row with two text views and two layout variables, a
 * ScanListBean and a selected flag, whose setters a concrete subclass implements.
 */
package app.binding4;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.soldalin.inventory.bean.ScanListBean;

public abstract class ScanListItemBaseBinding extends ViewDataBinding {
    public ScanListBean bean;

    public Boolean selected;

    @NonNull
    public final TextView numberView;

    @NonNull
    public final TextView nameView;

    /**
     * The parameter named number becomes numberView and orderName becomes nameView.
     */
    public ScanListItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            @NonNull TextView number, @NonNull TextView orderName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.numberView = number;
        this.nameView = orderName;
    }

    public abstract void setSelected(@Nullable Boolean selected);

    public abstract void setBean(@Nullable ScanListBean bean);
}
