/*
 * Binds a StockCheckFilterBean to an icon-and-text row. Selected items get the primary color and
 * the selected icon; unselected items get a fixed text color and the unselected icon.
 */
package app.stockcheck

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding3.IconTextRowBinding
import app.multitype.ViewBindingAdapter
import app.res.AppDrawables
import app.res.ColorIds
import com.blankj.utilcode.util.ColorUtils
import com.soldalin.inventory.check.model.data.StockCheckFilterBean

class StockCheckFilterAdapter(list: MutableList<StockCheckFilterBean>) : ViewBindingAdapter<IconTextRowBinding, StockCheckFilterBean>(list) {
    /**
     * Text color and icon are set in both branches, so a recycled row never keeps the previous
     * item's selection look.
     */
    override fun bindItem(binding: IconTextRowBinding, item: StockCheckFilterBean) {
        binding.textView.text = item.label
        binding.textView.setTextColor(
            if (item.select) {
                ColorUtils.getColor(ColorIds.colorPrimary)
            } else {
                Color.parseColor("#FF333333")
            }
        )
        binding.imageView.setImageResource(if (item.select) AppDrawables.selectedIcon else AppDrawables.unselectedIcon)
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): IconTextRowBinding {
        return IconTextRowBinding.inflate(inflater, parent, false)
    }
}
