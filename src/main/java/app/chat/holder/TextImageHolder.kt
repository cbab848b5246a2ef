/*
 * Holds three views of one row: the message text, an image within the content and a text for an AI
 * robot option. Each is found once, at construction.
 */
package app.chat.holder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.resources.viewids.ViewIds

class TextImageHolder(itemView: View) : BaseMessageHolder(itemView) {
    var contentText: TextView = itemView.findViewById(ViewIds.jmui_msg_content) // 消息内容
    var contentImage: ImageView = itemView.findViewById(ViewIds.jmui_msg_content_aiimg) // 消息内容中的图片
    var aiItemText: TextView = itemView.findViewById(ViewIds.jmui_msg_content_aiitem) // AI机器人的文本选项
}
