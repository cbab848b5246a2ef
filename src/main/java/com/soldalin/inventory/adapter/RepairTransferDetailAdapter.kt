/*
 * Binds RepairTransferDetailBean rows through data binding, passing each row both the item and the
 * adapter-wide isOut flag. The divider line is hidden on the last row.
 */
package com.soldalin.inventory.adapter

import android.view.View

import androidx.databinding.DataBindingUtil

import com.ch999.soldalin.inventory.R
import com.ch999.soldalin.inventory.databinding.ItemRepairTransferDetailBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.soldalin.inventory.bean.RepairTransferDetailBean

class RepairTransferDetailAdapter(
    val isOut: Boolean,
    val list: MutableList<RepairTransferDetailBean>
) :
    BaseQuickAdapter<RepairTransferDetailBean, BaseViewHolder>(
        R.layout.item_repair_transfer_detail, list
    ) {
    override fun convert(holder: BaseViewHolder, item: RepairTransferDetailBean) {
        val binding = DataBindingUtil.bind<ItemRepairTransferDetailBinding>(holder.itemView)
        binding?.let {
            it.item = item
        }
        binding?.let {
            it.isOut = isOut
        }
        binding?.let {
            // INVISIBLE rather than GONE keeps the divider's space, so the last row stays the same
            // height as the others. The divider reference itself may be null.
            it.mTvLineDivder?.visibility = if (holder.adapterPosition >= itemCount - 1) View.INVISIBLE else View.VISIBLE
        }
    }
}
