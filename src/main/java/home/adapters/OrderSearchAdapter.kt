/*
 * Binds an OrderSearchBean as a full order row showing the destination, the type and id, a status
 * tag and the date. It hides the row divider on the last item. convertItem sets the divider before
 * it passes control to the base handling.
 */
package home.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import app.adapter.MultiItemBindingAdapter
import app.databinding.OrderSearchBinding
import app.android.util.DensityUtils
import app.ui2.ColorUtils2
import app.util6.orDefaultIfEmpty
import res.ColorIds
import res.HomeStrings
import res.ViewIds
import com.blankj.utilcode.util.StringUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.soldalin.home.bean.OrderSearchBean
import widget.drawable.ShapeFactory

class OrderSearchAdapter : MultiItemBindingAdapter<OrderSearchBinding, OrderSearchBean>(0) {

    override fun bindBinding(binding: OrderSearchBinding, item: OrderSearchBean) {
        // With an empty area only sub_to is shown. Otherwise area and sub_to fill the subToFormat
        // string resource.
        binding.actionView.text = if (item.area.isEmpty()) {
            item.sub_to
        } else {
            String.format(StringUtils.getString(HomeStrings.subToFormat), item.area.orDefaultIfEmpty("-"), item.sub_to)
        }
        binding.valueView.text = "${item.type}：${item.sub_id}"
        binding.extraView.text = item.sub_check
        binding.extraView.setTextColor(ColorUtils2.resolveColor(item.tagColor, ColorIds.defaultTextColor))
        binding.extraView.background =
            ShapeFactory.createRoundedDrawable(DensityUtils.dp2pxFloat(3), ColorUtils2.backgroundColor(item.tagBackgroundColor))
        binding.labelView.text = item.sub_date
    }

    /**
     * 最后一个隐藏分割线
     */
    override fun convertItem(helper: BaseViewHolder, item: OrderSearchBean) {
        // The last position is the data size minus one: with five items, position 4 hides the
        // divider and positions 0 to 3 show it. With no adapter the size is taken as 0.
        helper.setVisible(ViewIds.dividerId, helper.absoluteAdapterPosition != (getAdapter()?.data?.size ?: 0) - 1)
        super.convertItem(helper, item)
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): OrderSearchBinding =
        OrderSearchBinding.inflate(inflater, parent, false)

    override val itemClass: Class<OrderSearchBean>
        get() = OrderSearchBean::class.java
}
