package app.binding4;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.commonUI.toolbar.CustomToolBar;
import com.ch999.soldalin.base.vew.widget.RoundButton;
import com.soldalin.inventory.activity.RecycleQuickTransferListActivity;
import com.soldalin.inventory.widget.TransferView;

/**
 * Base binding for the quick transfer screen. The ten views are required and fixed at
 * construction. transferItem may be null and is set through setTransferItem.
 */
public abstract class RecycleQuickTransferBaseBinding extends ViewDataBinding {
    public RecycleQuickTransferListActivity.ClickHandler transferItem;

    @NonNull
    public final TextView afterServicesTime;

    @NonNull
    public final TextView area1;

    @NonNull
    public final RecyclerView goodList;

    @NonNull
    public final TextView goodsInfoImei;

    @NonNull
    public final TextView goodsInfoName;

    @NonNull
    public final TextView orderNo;

    @NonNull
    public final RoundButton submit;

    @NonNull
    public final CustomToolBar toolBar;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TransferView viewTransfer;

    public RecycleQuickTransferBaseBinding(Object _bindingComponent, View _root,
            int _localFieldCount, @NonNull TextView afterServicesTime, @NonNull TextView area1,
            @NonNull RecyclerView goodList, @NonNull TextView goodsInfoImei,
            @NonNull TextView goodsInfoName, @NonNull TextView orderNo, @NonNull RoundButton submit,
            @NonNull CustomToolBar toolBar, @NonNull TextView tvTime,
            @NonNull TransferView viewTransfer) {
        // _localFieldCount is passed to ViewDataBinding unchanged.
        super(_bindingComponent, _root, _localFieldCount);
        this.afterServicesTime = afterServicesTime;
        this.area1 = area1;
        this.goodList = goodList;
        this.goodsInfoImei = goodsInfoImei;
        this.goodsInfoName = goodsInfoName;
        this.orderNo = orderNo;
        this.submit = submit;
        this.toolBar = toolBar;
        this.tvTime = tvTime;
        this.viewTransfer = viewTransfer;
    }

    public abstract void setTransferItem(
            @Nullable RecycleQuickTransferListActivity.ClickHandler transferItem);
}
