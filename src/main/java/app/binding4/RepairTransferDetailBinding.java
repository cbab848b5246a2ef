/*
 * Declares the views of a repair-transfer detail row over ViewDataBinding: title, quantity,
 * status, remark and a divider. It also declares two nullable variables whose setters subclasses
 * must implement. The constructor only stores the views it is given.
 */
package app.binding4;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.soldalin.inventory.bean.RepairTransferDetailBean;

public abstract class RepairTransferDetailBinding extends ViewDataBinding {

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView tvQuantity;

    @NonNull
    public final TextView tvStatus;

    @NonNull
    public final TextView tvRemark;

    /**
     * Public, so it can be read or written directly without going through setRepairTransferDetail.
     */
    @Nullable
    public RepairTransferDetailBean repairTransferDetail;

    /**
     * A boxed Boolean, so null is a third state distinct from true and false.
     */
    @Nullable
    public Boolean selected;

    public abstract void setSelected(@Nullable Boolean selected);

    public abstract void setRepairTransferDetail(@Nullable RepairTransferDetailBean repairTransferDetail);
    public RepairTransferDetailBinding(@NonNull Object _bindingComponent, @NonNull View _root,
            int _localFieldCount, @NonNull TextView tvTitle, @NonNull View divider,
            @NonNull TextView tvQuantity, @NonNull TextView tvStatus, @NonNull TextView tvRemark) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvTitle = tvTitle;
        this.divider = divider;
        this.tvQuantity = tvQuantity;
        this.tvStatus = tvStatus;
        this.tvRemark = tvRemark;
    }

}
