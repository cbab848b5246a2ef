/*
 * Draws a StockCheckFilterBean as a chip. Selected chips get white text and the selected
 * background, and unselected chips get a fixed text color and the unselected background.
 * StockCheckDrawerItemDelegate installs this adapter in each filter group's grid.
 */
package app.stockcheck

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding4.SingleTextBinding2
import app.multitype.ViewBindingAdapter
import app.res.AppDrawables
import com.soldalin.inventory.check.model.data.StockCheckFilterBean

class StockCheckFilterChipAdapter : ViewBindingAdapter<SingleTextBinding2, StockCheckFilterBean>() {
    override fun bindItem(binding: SingleTextBinding2, item: StockCheckFilterBean) {
        binding.titleText.text = item.label
        binding.titleText.setTextColor(
            if (item.select) {
                Color.WHITE
            } else {
                Color.parseColor("#FF333333")
            }
        )
        // The background is set for both states, so a recycled chip never keeps the previous
        // item's appearance.
        binding.titleText.setBackgroundResource(
            if (item.select) {
                AppDrawables.chipSelected
            } else {
                AppDrawables.chipUnselected
            }
        )
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): SingleTextBinding2 {
        return SingleTextBinding2.inflate(inflater, parent, false)
    }
}
