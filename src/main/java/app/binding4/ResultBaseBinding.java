/*
 * Abstract data-binding base that holds the toolbar, RecyclerView and emptyText passed in by a
 * subclass constructor. It also holds the bound PurchasingResultBean, which subclasses store
 * through setResult.
 */
package app.binding4;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.commonUI.toolbar.CustomToolBar;
import com.soldalin.inventory.bean.PurchasingResultBean;

public abstract class ResultBaseBinding extends ViewDataBinding  {

    public PurchasingResultBean mResult;
    public final CustomToolBar toolbar;
    public final RecyclerView recyclerView;
    public final TextView emptyText;

    public ResultBaseBinding(Object bindingComponent, View root, int localFieldCount, CustomToolBar toolbar, RecyclerView recyclerView, TextView emptyText) {
        super(bindingComponent, root, localFieldCount);
        this.toolbar = toolbar;
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
    }

    /**
     * PurchasingResultBinding implements it by assigning mResult, marking it dirty and requesting
     * a rebind.
     */
    public abstract void setResult(PurchasingResultBean Result);
}
