/*
 * Binds each delivery order row into a filter-item layout, showing the order number, product
 * number and sealing bag number as bold colored spans beside two check boxes. The checked flag of
 * each box comes from its own item property, while both boxes share one drawable chosen from the
 * item's finished state. The unbind label appears only when a sealed package number is bound.
 * Tapping the label hands the row's current item to the callback passed to the constructor.
 */
package app.inventory.shelf

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ColorUtils
import com.soldalin.inventory.funcmodule.deliveryinfo.model.FenriNexInfoOrderData

import res.AppDrawables
import res.AppImages
import res.ColorIds
import res.StringIds

import app.binding4.FilterItemBinding2
import app.multitype.ViewBindingAdapter
import app.util5.setTextOrHide

class FenriNexInfoAdapter(private val unbound: (FenriNexInfoOrderData) -> Unit) : ViewBindingAdapter<FilterItemBinding2, FenriNexInfoOrderData>() {
    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): FilterItemBinding2 = FilterItemBinding2.inflate(inflater, parent, false)

    override fun bindItem(binding: FilterItemBinding2, item: FenriNexInfoOrderData) {
        fun handleUnbindClick(orderData: FenriNexInfoOrderData) {
            unbound.invoke(orderData)
        }

        val context = binding.root.context
        val color = ColorUtils.getColor(ColorIds.CN00003)

        SpanUtils.with(binding.thirdLabel)
            .append(context.getString(StringIds.product_no_label))
            .append(item.productNoWithMkcId).setBold().setForegroundColor(color).create()

        binding.firstCheckBox.isChecked = item.boundProductNumber

        // An empty or null sealing bag number is shown as "-", whereas a null order number below
        // is shown as empty text.
        SpanUtils.with(binding.fourthLabel)
            .append(context.getString(StringIds.sealing_bag_label))
            .append(
                item.sealingBagNo.takeIf { it.isNullOrEmpty().not() } ?: "-"
            )
            .setBold()
            .setForegroundColor(color)
            .create()
        binding.secondCheckBox.isChecked = item.getBoundSealedPackageNumber()

        // One drawable is shared by both boxes, so a finished item shows the checked icon on both
        // even if only one box is checked.
        val checkBoxDrawable =
            if (item.getBoundFinish()) AppImages.checkedIcon else AppDrawables.uncheckedIcon

        binding.firstCheckBox.setButtonDrawable(checkBoxDrawable)

        binding.secondCheckBox.setButtonDrawable(checkBoxDrawable)

        binding.fifthLabel.visibility =
            if (!item.getBoundSealedPackageNumber()) View.GONE else View.VISIBLE

        // The listener is set again on every bind, so a recycled view always reports the item it
        // is currently showing.
        binding.fifthLabel.setOnClickListener { handleUnbindClick(item) }

        SpanUtils.with(binding.firstLabel)
            .append(context.getString(StringIds.order_no_label))
            .append(item.orderNo ?: "")
            .setBold()
            .setForegroundColor(color)
            .create()

        binding.secondLabel.setTextOrHide(item.productName)
    }

}
