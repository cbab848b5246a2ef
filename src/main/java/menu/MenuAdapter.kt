package menu

import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import app.android.util.DensityUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.soldalin.inventory.check.model.data.StockCheckMenuItemData

/** The stock-check kinds as a grid of titles; the selected one is highlighted. */
class MenuAdapter : BaseQuickAdapter<StockCheckMenuItemData, BaseViewHolder>(0) {

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val view = TextView(parent.context).apply {
            gravity = Gravity.CENTER
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp(48))
        }
        return createBaseViewHolder(view)
    }

    override fun convert(holder: BaseViewHolder, item: StockCheckMenuItemData) {
        val view = holder.itemView as TextView
        view.text = item.title
        view.isSelected = item.selected
        view.setTextColor(if (item.selected) Color.WHITE else Color.DKGRAY)
        view.setBackgroundColor(if (item.selected) Color.parseColor("#1890FF") else Color.parseColor("#F0F0F0"))
    }
}
