/*
 * Declares a data-binding class for a layout with a RecyclerView and a mutable
 * TransferFilterBean.Parameter variable, whose setter subclasses must implement. The constructor
 * forwards its first three arguments to ViewDataBinding.
 */
package app.binding4;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.soldalin.inventory.bean.TransferFilterBean;

public abstract class TransferFilterBinding extends ViewDataBinding {
    public TransferFilterBean.Parameter parameter;
    public final RecyclerView listView;

    public TransferFilterBinding(Object component, View view, int fieldCount, RecyclerView listView) {
        super(component, view, fieldCount);
        this.listView = listView;
    }

    public abstract void setParameter(TransferFilterBean.Parameter parameter);
}
