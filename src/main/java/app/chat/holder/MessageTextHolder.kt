/*
 * Caches the single message-content text view of a text row, found once at construction.
 */
package app.chat.holder

import android.view.View
import android.widget.TextView
import app.resources.viewids.ViewIds

/**
 * @Desc    消息文本
 */

class MessageTextHolder(itemView: View) : BaseMessageHolder(itemView) {
    var contentText: TextView = itemView.findViewById(ViewIds.jmui_msg_content) // 消息文本
}
