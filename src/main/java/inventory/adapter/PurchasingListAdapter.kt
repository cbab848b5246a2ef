/*
 * Binds purchase order summaries: title, channel, number and submit time, plus an optional price
 * that also changes how far the name may extend. It also shows the order id and button labels when
 * present, and adds a bottom margin only under the last row.
 */
package inventory.adapter

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.soldalin.inventory.bean.PurchasingListBean
import com.chad.library.adapter.base.BaseQuickAdapter
import app.binding4.ItemSummaryBinding
import res.ViewIds
import app.dialog5.UiUtils

class PurchasingListAdapter(
    layoutResId: Int,
    data: ArrayList<PurchasingListBean>
) : BaseQuickAdapter<PurchasingListBean, BaseViewHolder>(
    layoutResId,
    data
) {
    override fun convert(
        helper: BaseViewHolder,
        item: PurchasingListBean
    ) {
        helper.setText(ViewIds.purchasingTitleText, item.title)
            .setText(ViewIds.purchasingChannelText, item.channel)
            .setText(ViewIds.purchasingNumberText, item.number)
            .setText(ViewIds.purchasingSubmitTimeText, item.submitTime)

        // 动态处理单价字段
        val binding = ItemSummaryBinding.bind(helper.itemView)
        val params = binding.nameText.layoutParams as ConstraintLayout.LayoutParams

        // With no price, the name's end is constrained to the start of the number view. With a
        // price, endToStart becomes -1, ConstraintLayout's unset value, which removes that
        // constraint.
        if (item.price.isNullOrEmpty()) {
            binding.priceText.visibility = View.GONE
            // 名称的约束指向数量视图
            params.endToStart = ViewIds.purchasingNumberText

        } else {
            binding.priceText.visibility = View.VISIBLE
            binding.priceText.text = item.price
            // 清除该约束
            params.endToStart = -1
        }

        // Reassigning layoutParams is what applies the edited constraint.
        binding.nameText.layoutParams = params

        item.orderId?.let {
            helper.setText(ViewIds.purchasingOrderIdText,it.label+it.value)
        }
        item.button?.let {
            helper.setText(ViewIds.purchasingButtonText,it.label)
        }

        val layoutParams = helper.itemView.layoutParams as RecyclerView.LayoutParams
        // The margin is written on every bind: 10dp when adapterPosition equals getItemCount() -
        // 1, and 0 otherwise, so a recycled last-row view loses its gap. For example, with 5 rows,
        // position 4 gets 10dp.
        layoutParams.bottomMargin = UiUtils.dpToPx(
            context,
            if ((helper?.adapterPosition == (getItemCount()-1))) 10.0f else 0.0f
        )
    }
}
