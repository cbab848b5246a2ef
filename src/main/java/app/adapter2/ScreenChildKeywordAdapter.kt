/*
 * Shows ScreenChildData as "code(name)", highlights the parts that match the current keyword, and
 * shows the icon only for selected items.
 */
package app.adapter2

import com.ch999.report.function.commonreport.model.data.ScreenChildData
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.chad.library.adapter.base.BaseQuickAdapter
import res.IdRes
import res.LayoutIds
import app.util6.highlightMatches

class ScreenChildKeywordAdapter (data: MutableList<ScreenChildData>) :
    BaseQuickAdapter<ScreenChildData, BaseViewHolder>(LayoutIds.screenChildKeywordItem, data){
    private var keyword:String?=null

    override fun convert(holder: BaseViewHolder, item: ScreenChildData) {
        holder.setText(IdRes.keywordText,"${item.code}(${item.name})".highlightMatches(keyword))
            .setVisible(IdRes.icon,item.selected)
    }
    /**
     * Only stores the keyword; rows already on screen keep their old highlighting until the caller
     * notifies a data change.
     */
    fun setKeyword(keyword:String?){
        this.keyword=keyword
    }
}
