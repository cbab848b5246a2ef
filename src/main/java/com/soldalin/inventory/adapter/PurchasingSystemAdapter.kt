/*
 * Binds purchase order summary rows. Title, channel, price, count and submit time go straight into
 * text views. The order id is shown as its label followed directly by its value, and the action
 * text comes from the button's label. Only the last row gets a 10dp bottom margin.
 */
package com.soldalin.inventory.adapter

import androidx.recyclerview.widget.RecyclerView

import com.ch999.commonUI.UITools
import com.ch999.soldalin.inventory.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.soldalin.inventory.bean.PurchasingListBean

class PurchasingSystemAdapter(
    layoutResId: Int,
    data: ArrayList<PurchasingListBean>
) : BaseQuickAdapter<PurchasingListBean, BaseViewHolder>(layoutResId, data) {


    override fun convert(holder: BaseViewHolder, item: PurchasingListBean) {

        holder.setText(R.id.tv_purchasing_system_type, item.title)
            .setText(R.id.tv_purchasing_system_channel, item.channel)
            .setText(R.id.tv_purchasing_system_price, item.price)
            .setText(R.id.tv_purchasing_system_count, item.number)
            .setText(R.id.tv_purchasing_system_time, item.submitTime)
        // Label and value are joined with no separator, so any spacing must already be in the
        // label.
        item.orderId?.let {
            holder.setText(
                R.id.tv_purchasing_system_number,
                it.label + it.value
            )
        }
        item.button?.let { holder.setText(R.id.tv_purchasing_system_function, it.label) }

        // The margin is also reset to 0 for other rows because holders are reused. For example,
        // with 5 items only position 4 gets 10dp.
        val layoutParams = holder.itemView.layoutParams as RecyclerView.LayoutParams
        layoutParams.bottomMargin = UITools.dip2px(
            context,
            if (holder.adapterPosition == itemCount - 1) 10f else 0f
        )
    }
}
