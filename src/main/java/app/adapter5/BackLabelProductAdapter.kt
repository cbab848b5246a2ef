package app.adapter5

import android.view.LayoutInflater
import android.view.ViewGroup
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
        binding.titleText.text = "[" + item.areaCode + "]"
        val statusName = item.statusName
        // A null status shows an empty label instead of the text "null".
        binding.secondButton.text = statusName ?: ""
        SpanUtils.with(binding.statusText)
            .a(item.productName.orDefaultIfEmpty("-") + "  ")
            .a(item.saleTypeName.orDefaultIfEmpty("-"))
            .k(ColorUtils.getColor(ColorIds.titleColor))
            .f()
        SpanUtils.with(binding.priceText)
            .a("订单号：")
            .a(item.orderNo.orDefaultIfEmpty("-"))
            .k(ColorUtils.getColor(ColorIds.labelColor))
            .f()
        SpanUtils.with(binding.noteText)
            .a("库存编号：")
            .a(item.stockId.orDefaultIfEmpty("-"))
            .k(ColorUtils.getColor(ColorIds.labelColor))
            .f()
        SpanUtils.with(binding.subtitleText)
            .a("序列号：")
            .a(item.imei.orDefaultIfEmpty("-"))
            .k(ColorUtils.getColor(ColorIds.labelColor))
            .f()
        SpanUtils.with(binding.countText)
            .a("拍机堂物品编码：")
            .a(item.goodsNo.orDefaultIfEmpty("-"))
            .k(ColorUtils.getColor(ColorIds.labelColor))
            .f()
    }

    override fun convertBinding(
        holder: BindingViewHolder<OrderInfoBinding>,
        item: ElnoVoPjtProductData
    ) {
        // The item is bound first; the delete listener is set again on every bind, replacing the
        // one from the previous item.
        super.convertBinding(holder, item)
        // Position is read at click time, not bind time, so it still matches after earlier rows
        // are removed.
        holder.binding.imageView.setOnClickListener {
            removeAt(holder.bindingAdapterPosition)
        }
    }
}
