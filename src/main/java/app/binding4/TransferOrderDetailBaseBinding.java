/*
 * Declares the data-binding base for a transfer order detail layout. It keeps the input `EditText`
 * as a final field, and holds four nullable variables: editable flag, visible flag, goods item and
 * `GoodsClickHandler` callback. Each variable has an abstract setter that an implementing binding
 * fills in.
 */
package app.binding4;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.soldalin.inventory.bean.TransferOrderDetailBean;
import inventory.adapter.TransferGoodsAdapter.GoodsClickHandler;

public abstract class TransferOrderDetailBaseBinding extends ViewDataBinding {

    @NonNull
    public final EditText inputText;
    /**
     * Boxed `Boolean`s, so each flag may also be null, which is distinct from false.
     */
    @Nullable
    protected Boolean mEditable;
    @Nullable
    protected Boolean mVisible;
    @Nullable
    protected TransferOrderDetailBean.Goods mGoods;
    @Nullable
    protected GoodsClickHandler mCallback;

    public abstract void setEditable(Boolean editable);
    public abstract void setVisible(Boolean visible);
    public abstract void setGoods(TransferOrderDetailBean.Goods goods);
    public abstract void setCallback(GoodsClickHandler callback);

    /**
     * `localFieldCount` goes to `ViewDataBinding`, and the input view is kept as given.
     */
    public TransferOrderDetailBaseBinding(Object bindingComponent, View root, int localFieldCount, 
        EditText inputText) {
        super(bindingComponent, root, localFieldCount);

        this.inputText = inputText;
    }
}
