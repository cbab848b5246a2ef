package adapter

import android.graphics.Color
import android.widget.TextView
import com.ch999.soldalin.message.bean.SearchTypeItemData
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/** The notice search's field chooser: one row per search type, the chosen one highlighted. */
class SearchTypeAdapter(data: MutableList<SearchTypeItemData>) :
    BaseQuickAdapter<SearchTypeItemData, BaseViewHolder>(android.R.layout.simple_list_item_1, data) {
    override fun convert(holder: BaseViewHolder, item: SearchTypeItemData) {
        holder.getView<TextView>(android.R.id.text1).apply {
            text = item.title.orEmpty()
            setTextColor(if (item.selected) Color.parseColor("#FF1E88E5") else Color.parseColor("#FF333333"))
        }
    }
}
