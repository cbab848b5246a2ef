/*
 * Lists transfer orders through data binding and colours two text fields by direction, swapping
 * the alert and selected colours between them for outgoing and incoming lists. The last row also
 * gets a 10dp bottom margin, and other rows reset it to 0 because rows are recycled.
 */
package inventory.adapter

import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.binding4.RepairTransferListBinding
import app.dialog5.UiUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.soldalin.inventory.bean.RepairTransferListBean
import res.ColorIds
import res.LayoutIds
import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * 调拨列表
 */
class RepairTransferListAdapter(
    private val isOut: Boolean,
    list: MutableList<RepairTransferListBean>
) :
    BaseQuickAdapter<RepairTransferListBean, BaseViewHolder>(LayoutIds.repairTransferListItem,
        list) {
    override fun convert(holder: BaseViewHolder, item: RepairTransferListBean) {
        val bind = DataBindingUtil.bind<RepairTransferListBinding>(holder.itemView)
        bind?.setItem(item)
        val color1 = context.resources.getColor(ColorIds.colorAlert)
        val color2 = context.resources.getColor(ColorIds.colorSelected)
        // For an outgoing list, textView6 takes the alert colour and textView5 the selected
        // colour. An incoming list reverses them, so both fields get a colour on every bind.
        if (isOut) {
            bind?.textView6?.setTextColor(color1)
            bind?.textView5?.setTextColor(color2)
        } else {
            bind?.textView6?.setTextColor(color2)
            bind?.textView5?.setTextColor(color1)
        }
        // 最后一项留出底部间距
        val params = holder.itemView.layoutParams as ViewGroup.MarginLayoutParams
        params.bottomMargin = if (holder.adapterPosition >= itemCount - 1) {
            UiUtils.dpToPx(context, 10f)
        } else {
            0
        }
    }
}
