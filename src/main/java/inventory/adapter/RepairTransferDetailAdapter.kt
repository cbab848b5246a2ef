/*
 * Lists in and out transfer details. It passes each bean and the fixed isOut direction into the
 * row's data binding, and hides the divider under the last row.
 */
package inventory.adapter

import android.view.View
import androidx.databinding.DataBindingUtil
import app.binding4.RepairTransferDetailBinding
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.soldalin.inventory.bean.RepairTransferDetailBean
import res.LayoutIds
import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * 调出入明细
 */
class RepairTransferDetailAdapter : BaseQuickAdapter<RepairTransferDetailBean, BaseViewHolder> {
    private val isOut: Boolean
    private val details: List<RepairTransferDetailBean>

    constructor(
        isOut: Boolean,
        list: MutableList<RepairTransferDetailBean>
    ) : super(LayoutIds.repairTransferDetailItem, list) {
        this.isOut = isOut
        this.details = list
    }

    override fun convert(holder: BaseViewHolder, item: RepairTransferDetailBean) {
        val bind = DataBindingUtil.bind<RepairTransferDetailBinding>(holder.itemView)
        bind?.setRepairTransferDetail(item)
        // The direction is the same for every row, since isOut is fixed at construction.
        bind?.setSelected(isOut)
        // INVISIBLE keeps the divider's space, so the last row keeps its height. With 3 items,
        // only position 2 hides it.
        bind?.divider?.visibility =
            if (holder.adapterPosition >= itemCount - 1) View.INVISIBLE else View.VISIBLE

    }
}
