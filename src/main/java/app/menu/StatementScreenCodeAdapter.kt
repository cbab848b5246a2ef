/*
 * Lists statement items as "code(name)" with a check icon that reflects each item's selected flag.
 * Taps on the row layout are reported as child clicks, and the adapter itself never changes
 * selection.
 */
package app.menu

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.soldalin.menu.bean.StatementScreenChildData
import com.chad.library.adapter.base.BaseQuickAdapter
import app.resources.ids.Layouts
import app.resources.ids.ResDrawable
import app.resources.ids.ViewIds

class StatementScreenCodeAdapter(data: MutableList<StatementScreenChildData>?) :
    BaseQuickAdapter<StatementScreenChildData, BaseViewHolder>(Layouts.statementScreenCode, data) {
    init {
        addChildClickViewIds(ViewIds.codeItemLayout)
    }

    override fun convert(holder: BaseViewHolder, item: StatementScreenChildData) {
        // E.g. code A1 and name Cash display as A1(Cash).
        holder.setText(ViewIds.itemName, item.code + "(" + item.name + ")")

        holder.setImageResource(ViewIds.selectIcon, if (item.selected) ResDrawable.checkSelected else ResDrawable.checkUnselected)
    }
}
