/*
 * Caches the message content text view of a row when the holder is built.
 */
package app.chat.holder

import android.view.View
import android.widget.TextView
import app.resources.viewids.ViewIds

class TextHolder(itemView: View) : BaseMessageHolder(itemView) {
    var contentText: TextView = itemView.findViewById(ViewIds.jmui_msg_content) // 消息内容
}
