/*
 * Binds an OrderSearchBean as a compact row with a type-and-IMEI line and a status tag. The tag's
 * text color and rounded background come from the item's tag fields.
 */
package home.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import app.adapter.MultiItemBindingAdapter
import app.databinding.OrderSearchBaseBinding
import app.android.util.DensityUtils
import app.ui2.ColorUtils2
import res.ColorIds
import com.soldalin.home.bean.OrderSearchBean
import widget.drawable.ShapeFactory

class ImeiOrderAdapter : MultiItemBindingAdapter<OrderSearchBaseBinding, OrderSearchBean>(1) {

    override fun bindBinding(binding: OrderSearchBaseBinding, item: OrderSearchBean) {
        // Joins type and imei with a full-width colon, so type X and imei 123 give X：123.
        binding.firstTextView.text = "${item.type}：${item.imei}"
        binding.secondTextView.text = item.sub_check
        binding.secondTextView.setTextColor(ColorUtils2.resolveColor(item.tagColor, ColorIds.defaultTextColor))
        // A new rounded drawable is created on every bind, so each row's tag background follows
        // its own tag color and is not shared between rows.
        binding.secondTextView.background =
            ShapeFactory.createRoundedDrawable(DensityUtils.dp2pxFloat(3), ColorUtils2.backgroundColor(item.tagBackgroundColor))
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): OrderSearchBaseBinding =
        OrderSearchBaseBinding.inflate(inflater, parent, false)

    override val itemClass: Class<OrderSearchBean>
        get() = OrderSearchBean::class.java
}
