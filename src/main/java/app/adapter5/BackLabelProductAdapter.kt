/*
 * Binds order product rows. The header shows the area code and status. Five text lines follow:
 * product name with sale type, orderNo, stockId, imei and goodsNo, each passed "-" as its fallback
 * through orderNo-style orDefaultIfEmpty calls. Each line is built with SpanUtils. Tapping a row's
 * image removes that row.
 */
package app.adapter5

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding4.OrderInfoBinding
import app.color.ColorIds
import app.multitype.ViewBindingAdapter
import app.util6.orDefaultIfEmpty
import app.viewholder.BindingViewHolder
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ColorUtils
import com.soldalin.inventory.funcmodule.elnovo.model.data.ElnoVoPjtProductData

class BackLabelProductAdapter : ViewBindingAdapter<OrderInfoBinding, ElnoVoPjtProductData>() {

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): OrderInfoBinding {
        return OrderInfoBinding.inflate(inflater, parent, false)
    }

    override fun bindItem(binding: OrderInfoBinding, item: ElnoVoPjtProductData) {
        // String concatenation turns a null areaCode into the text "null", while a null statusName
        // on the next lines becomes empty text.
        binding.titleText.text = "[" + item.areaCode + "]"
        val statusName = item.statusName
        binding.secondButton.text = statusName ?: ""
        // In SpanUtils, setForegroundColor styles the segment appended just before it. Here that
        // is the sale type, and in the lines below it is the value after each label. create()
        // writes the built text into the TextView passed to with().
        SpanUtils.with(binding.statusText)
            .append(item.productName.orDefaultIfEmpty("-") + "  ")
            .append(item.saleTypeName.orDefaultIfEmpty("-"))
            .setForegroundColor(ColorUtils.getColor(ColorIds.titleColor))
            .create()
        SpanUtils.with(binding.priceText)
            .append("订单号：")
            .append(item.orderNo.orDefaultIfEmpty("-"))
            .setForegroundColor(ColorUtils.getColor(ColorIds.labelColor))
            .create()
        SpanUtils.with(binding.noteText)
            .append("库存编号：")
            .append(item.stockId.orDefaultIfEmpty("-"))
            .setForegroundColor(ColorUtils.getColor(ColorIds.labelColor))
            .create()
        SpanUtils.with(binding.subtitleText)
            .append("序列号：")
            .append(item.imei.orDefaultIfEmpty("-"))
            .setForegroundColor(ColorUtils.getColor(ColorIds.labelColor))
            .create()
        SpanUtils.with(binding.countText)
            .append("拍机堂物品编码：")
            .append(item.goodsNo.orDefaultIfEmpty("-"))
            .setForegroundColor(ColorUtils.getColor(ColorIds.labelColor))
            .create()
    }

    override fun convertBinding(
        holder: BindingViewHolder<OrderInfoBinding>,
        item: ElnoVoPjtProductData
    ) {
        super.convertBinding(holder, item)
        // Position is read at click time, not bind time, so it still matches after earlier rows
        // are removed; it is -1 if the holder is no longer bound.
        holder.binding.imageView.setOnClickListener {
            val position = holder.bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) removeAt(position)
        }
    }
}
