package presenter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ch999.imoa.chat.message.model.data.MessageConversationItemData
import com.ch999.imoa.chat.message.model.data.MessageItemData
import com.ch999.imoa.chat.message.model.data.MessageItemType
import com.ch999.soldalin.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Rows of the messages tab: a message group (title, subtitle, unread count) or a conversation
 * (name, last message, time, unread count). A click hands the row to [onItemClick].
 */
class MessageItemAdapter(
    private val onItemClick: (MessageItemType) -> Unit
) : RecyclerView.Adapter<MessageItemAdapter.Holder>() {

    private val items = mutableListOf<MessageItemType>()
    private val timeFormat = SimpleDateFormat("MM-dd HH:mm", Locale.getDefault())

    fun submit(list: List<MessageItemType>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_message_conversation, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        when (item) {
            is MessageConversationItemData -> {
                val data = item.conversationData
                holder.name.text = data.remark?.takeIf { it.isNotEmpty() } ?: data.name ?: data.cid.toString()
                // The chat writes an empty draft when it is left with an empty input: no draft then.
                holder.content.text = (data.lastMsgContentPrefix ?: "") + (data.draft?.takeIf { it.isNotEmpty() }?.let { "[草稿]$it" } ?: data.lastMsgContent ?: "")
                bindUnread(holder, data.unread)
            }
            is MessageItemData -> {
                holder.name.text = item.title
                holder.content.text = item.data.subtitle
                bindUnread(holder, item.data.noReadNumber ?: 0)
            }
        }
        holder.time.text = if (item.sortTime > 0) timeFormat.format(Date(item.sortTime)) else ""
        holder.itemView.setOnClickListener { onItemClick(item) }
    }

    private fun bindUnread(holder: Holder, unread: Int) {
        holder.unread.visibility = if (unread > 0) View.VISIBLE else View.GONE
        holder.unread.text = if (unread > 99) "99+" else unread.toString()
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.tv_name)
        val content: TextView = view.findViewById(R.id.tv_content)
        val time: TextView = view.findViewById(R.id.tv_time)
        val unread: TextView = view.findViewById(R.id.tv_unread)
    }
}
