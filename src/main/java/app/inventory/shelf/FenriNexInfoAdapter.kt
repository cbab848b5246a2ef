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

import app.binding4.FilterItemBinding
import app.multitype.ViewBindingAdapter
import app.util5.setTextOrHide

/**
 * unbound receives the row's item when its unbind text is tapped.
 */
class FenriNexInfoAdapter(private val unbound: (FenriNexInfoOrderData) -> Unit) : ViewBindingAdapter<FilterItemBinding, FenriNexInfoOrderData>() {
    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): FilterItemBinding = FilterItemBinding.inflate(inflater, parent, false)

    override fun bindItem(binding: FilterItemBinding, item: FenriNexInfoOrderData) {
        fun handleUnbindClick(orderData: FenriNexInfoOrderData) {
            unbound.invoke(orderData)
        }

        val context = binding.root.context
        val color = ColorUtils.getColor(ColorIds.CN00003)

        SpanUtils.o(binding.thirdLabel)
            .a(context.getString(StringIds.product_no_label))
            .a(item.getProductNoWithMkcId()).g().k(color).f()

        binding.firstCheckBox.isChecked = item.boundProductNumber

        SpanUtils.o(binding.fourthLabel)
            .a(context.getString(StringIds.sealing_bag_label))
            .a(
                item.sealingBagNo.takeIf { it.isNullOrEmpty().not() } ?: "-"
            )
            .g()
            .k(color)
            .f()
        binding.secondCheckBox.isChecked = item.boundSealedPackageNumber

        // Both check boxes share one drawable chosen by boundFinish alone, while their checked
        // states follow separate flags.
        val checkBoxDrawable =
            if (item.boundFinish) AppImages.checkedIcon else AppDrawables.uncheckedIcon

        binding.firstCheckBox.setButtonDrawable(checkBoxDrawable)

        binding.secondCheckBox.setButtonDrawable(checkBoxDrawable)

        // Unbinding is offered only once the sealed package number is bound.
        binding.tvUnbind.visibility =
            if (!item.boundSealedPackageNumber) View.GONE else View.VISIBLE

        // The listener is set on every bind, so a reused row reports its current item.
        binding.tvUnbind.setOnClickListener { handleUnbindClick(item) }

        SpanUtils.o(binding.firstLabel)
            .a(context.getString(StringIds.order_no_label))
            .a(item.orderNo ?: "")
            .g()
            .k(color)
            .f()

        binding.secondLabel.setTextOrHide(item.productName)
    }

}
