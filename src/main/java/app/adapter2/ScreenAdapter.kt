/*
 * Renders filter headers from ScreenData. getDisplayTitle picks the label, and the arrow points up
 * while the header is expanded. The text is primary when expanded or when content is set, and
 * textHint otherwise.
 */
package app.adapter2

import app.ui2.ColorUtils2
import com.ch999.report.function.commonreport.model.data.ScreenData
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.chad.library.adapter.base.BaseQuickAdapter
import res.ColorRes
import res.DrawableRes
import res.IdRes
import res.LayoutIds

class ScreenAdapter(data: MutableList<ScreenData>) :
    BaseQuickAdapter<ScreenData, BaseViewHolder>(LayoutIds.screenItem, data){
    override fun convert(holder: BaseViewHolder, item: ScreenData) {
        holder.setText(IdRes.text,getDisplayTitle(item))
            .setTextColor(IdRes.text,if (item.expand) ColorUtils2.getColor(ColorRes.primary) else if (item.content.isNullOrEmpty()) ColorUtils2.getColor(ColorRes.textHint) else ColorUtils2.getColor(ColorRes.primary) )
            .setImageResource(IdRes.arrow,if (item.expand) DrawableRes.arrowUp else DrawableRes.arrowDown)
    }
    /**
     * A collapsed item shows its content if non-empty and its title if not; an expanded item
     * always shows the title. Null gives "", and text over 7 characters is cut, so "ABCDEFGHIJ"
     * becomes "ABCDEFG...".
     */
    fun getDisplayTitle(data: ScreenData?): String {
        var title = if (!data!!.expand) {
            if (data.content.isNullOrEmpty()) data.title else data.content
        } else {
            data.title
        }
        if (title == null) {
            return ""
        }
        if (title.length > 7) {
            title = title.substring(0, 7) + "..."
        }
        return title
    }
}
