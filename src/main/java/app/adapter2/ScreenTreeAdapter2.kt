/*
 * Shows a flat list of ScreenTreeData rows, each with a name, a check icon and a background that
 * marks the row whose display flag is set. The check icon and the name are registered as
 * child-click views, so taps on them reach the host's child click listener. This adapter changes
 * no item state itself.
 */
package app.adapter2

import com.chad.library.adapter.base.BaseQuickAdapter
import com.blankj.utilcode.util.ColorUtils
import com.ch999.report.function.commonreport.model.data.ScreenTreeData
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import res.ColorRes
import res.DrawableRes
import res.IdRes
import res.LayoutIds

class ScreenTreeAdapter2(data: MutableList<ScreenTreeData>) : BaseQuickAdapter<ScreenTreeData, BaseViewHolder>(
    LayoutIds.screenTreeItem,
    data
) {
    init {
        addChildClickViewIds(IdRes.checkIcon, IdRes.nameText)
    }

    override fun convert(holder: BaseViewHolder, item: ScreenTreeData) {
        holder.setText(IdRes.nameText, item.key)
            .setTextColorRes(
                IdRes.nameText,
                if (item.selected) ColorRes.colorSelected else ColorRes.textDim
            )
        // selectAll takes precedence over selected, so an item with both flags set shows the
        // full-check icon rather than the checked one.
        if (item.selectAll) {
            holder.setImageResource(IdRes.checkIcon, DrawableRes.checkAll)
        } else {
            if (item.selected) {
                holder.setImageResource(IdRes.checkIcon, DrawableRes.checkedIcon)
            } else {
                holder.setImageResource(IdRes.checkIcon, DrawableRes.uncheckedIcon)
            }
        }
        holder.itemView.setBackgroundColor(
            ColorUtils.getColor(if (item.display) ColorRes.textHighlight else ColorRes.colorUnselected)
        )
    }
}
