/*
 * Binds each repair-transfer entry to its row layout through data binding. It colours the out-area
 * and in-area labels according to the transfer direction and puts a bottom margin only under the
 * final row.
 */
package com.soldalin.inventory.adapter

import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.ch999.commonUI.UITools
import com.ch999.soldalin.inventory.R
import com.ch999.soldalin.inventory.databinding.ItemRepairTransferListBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.soldalin.inventory.bean.RepairTransferListBean

/**
 * isOut picks which area label is highlighted. The flag is fixed for the adapter's lifetime, so
 * every row uses the same colour pairing.
 */
class RepairTransferListAdapter(val isOut: Boolean) :
    BaseQuickAdapter<RepairTransferListBean, BaseViewHolder>(R.layout.item_repair_transfer_list, ArrayList()) {
    override fun convert(holder: BaseViewHolder, item: RepairTransferListBean) {
        val binding = DataBindingUtil.bind<ItemRepairTransferListBinding>(holder.itemView)
        binding?.item = item

        val color1 = context.resources.getColor(R.color.font_dark)
        val color2 = context.resources.getColor(R.color.colorPrimary)
        // When isOut is true, the out-area label gets font_dark and the in-area label gets
        // colorPrimary. Otherwise the two colours are swapped.
        if (isOut) {
            binding?.mTvTransferOutArea?.setTextColor(color1)
            binding?.mTvTransferInArea?.setTextColor(color2)
        } else {
            binding?.mTvTransferOutArea?.setTextColor(color2)
            binding?.mTvTransferInArea?.setTextColor(color1)
        }

        // Only the last item gets a bottom margin
        val lp = holder.itemView.layoutParams as ViewGroup.MarginLayoutParams
        // The margin is set to 0 for every other row because recycled views can keep an old 10dp
        // margin. For example, with 5 items, only adapterPosition 4 (4 >= 4) gets the margin.
        lp.bottomMargin = if (holder.adapterPosition >= itemCount-1)UITools.dip2px(context,10f) else 0
    }

}
