package adapter

import com.ch999.imoa.chat.common.model.data.message.SearchMessageMenuItemData
import com.ch999.soldalin.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/** The chat info page's search entries (file, picture/video, link): an icon over its title. */
class FloorCacheEntry : BaseQuickAdapter<SearchMessageMenuItemData, BaseViewHolder>(R.layout.search_message_menu_item) {
    override fun convert(holder: BaseViewHolder, item: SearchMessageMenuItemData) {
        holder.setImageResource(R.id.icon, item.iconResId)
        holder.setText(R.id.title, item.title)
    }
}
