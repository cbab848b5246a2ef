package adapter

import com.ch999.soldalin.message.bean.ListNotice
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/** The notice list's rows: the title (marked while unread), then the publisher and the time. */
class NoticeAdapter(data: MutableList<ListNotice>) :
    BaseQuickAdapter<ListNotice, BaseViewHolder>(android.R.layout.simple_list_item_2, data) {
    override fun convert(holder: BaseViewHolder, item: ListNotice) {
        val title = (if (item.isTop == true) "[置顶] " else "") + item.title.orEmpty()
        holder.setText(android.R.id.text1, if (item.viewStatus == true) title else "● $title")
        holder.setText(android.R.id.text2, listOfNotNull(item.createUserName, item.createTime).joinToString("  "))
    }
}
