/*
 * Renders storage area rows and highlights one row by position: the selected row gets a visible
 * mark, a white background and the selected text colour, and every other row gets fixed colours.
 * Each bind compares the row's adapter position with selectedPosition, which the host changes
 * through setSelectedPosition.
 */
package inventory.adapter

import android.graphics.Color
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.soldalin.inventory.bean.AreaListBean
import res.ColorIds
import res.LayoutIds
import res.ViewIds
import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * 库区列表
 */
class AreaListAdapter(data: MutableList<AreaListBean>?) :
    BaseQuickAdapter<AreaListBean, BaseViewHolder>(LayoutIds.areaListItem, data) {

    /**
     * Starts at 0, so the first row is highlighted until the host picks another.
     */
    private var selectedPosition: Int = 0

    override fun convert(holder: BaseViewHolder, item: AreaListBean) {
        holder.setText(ViewIds.areaNameText, item.organizationName ?: "")

        if (holder.adapterPosition == selectedPosition) {
            holder.setVisible(ViewIds.areaSelectedMark, true)
                .setBackgroundColor(ViewIds.areaRowBackground, Color.WHITE)
                .setTextColorRes(ViewIds.areaNameText, ColorIds.colorSelected)


        } else {
            holder.setVisible(ViewIds.areaSelectedMark, false)
                .setBackgroundColor(ViewIds.areaRowBackground, Color.parseColor("#FFF5F5F5"))
                .setTextColor(ViewIds.areaNameText, Color.parseColor("#FF333333"))
        }

    }

    fun setSelectedPosition(position: Int) {
        selectedPosition = position
        // Rebinds every row, so the old row loses its mark and the new row gains it.
        notifyDataSetChanged()
    }

}
