/*
 * Draws a row of menu tabs in which the selected index gets the selected colour, 17sp bold text
 * and a visible indicator, while its neighbours get their own backgrounds. setSelectedPosition
 * stores a new index and rebinds every row, so the old and new tabs update together.
 */
package app.menu

import com.chad.library.adapter.base.BaseQuickAdapter
import android.graphics.Typeface
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.resources.ids.Layouts
import app.resources.ids.ResBackground
import app.resources.ids.ResColor
import app.resources.ids.ViewIds
import app.ui2.ColorUtils2
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.soldalin.menu.bean.MenuData

/**
 * 菜单 Tab 适配器。
 */
class MenuTabAdapter : BaseQuickAdapter<MenuData, BaseViewHolder>(Layouts.itemMenuTab) {

    private var selectedPosition = 0

    override fun convert(holder: BaseViewHolder, item: MenuData) {
        val position = holder.absoluteAdapterPosition
        // The divider stays visible only on a row that is both last and selected. For example,
        // with 4 items and selection 3, row 3 shows it and every other row hides it.
        holder.setGone(ViewIds.viewTabDivider, position != data.size - 1 || position != selectedPosition)

        val layout = holder.getView<ConstraintLayout>(ViewIds.clTab)
        val textView = holder.getView<TextView>(ViewIds.tvMenuName)
        textView.text = item.name

        // 选中态文字颜色 / 字号 / 加粗
        textView.setTextColor(
            if (selectedPosition == position) {
                ColorUtils2.toColor(ResColor.colorTabSelected)
            } else {
                ColorUtils2.toColor(ResColor.colorNormal)
            },
        )
        textView.setTextSize(2, if (selectedPosition == position) 17f else 15f)
        textView.setTypeface(Typeface.defaultFromStyle(if (selectedPosition == position) Typeface.BOLD else Typeface.NORMAL))

        holder.setVisible(ViewIds.viewTabIndicator, selectedPosition == position)

        // 选中态背景由相对位置决定
        when (selectedPosition) {
            // Cases are tried in order. The row just before the selection gets nextBackground and
            // the row just after gets previousBackground; for example, selection 2 gives row 1
            // next and row 3 previous.
            position -> layout.setBackgroundResource(ResBackground.selectedBackground)
            position + 1 -> layout.setBackgroundResource(ResBackground.nextBackground)
            position - 1 -> layout.setBackgroundResource(ResBackground.previousBackground)
            else -> layout.setBackgroundResource(ResBackground.otherBackground)
        }
    }

    fun setSelectedPosition(position: Int) {
        this.selectedPosition = position
        notifyDataSetChanged()
    }
}
