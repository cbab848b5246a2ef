/*
 * Holds the views of a chat-record row: the outer frame, a title text and the linear container for
 * the record list. All three are found by id in the constructor.
 */
package app.chat.holder

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import app.resources.viewids.ViewIds

/**
 * 聊天记录
 */

class RecordHolder(itemView: View) : BaseMessageHolder(itemView) {

    var recordLayout: FrameLayout = itemView.findViewById(ViewIds.jmui_layout_chat_record) // 聊天记录布局
    var titleText: TextView = itemView.findViewById(ViewIds.title) // 标题
    var recordContainer: LinearLayout = itemView.findViewById(ViewIds.ll_record) // 聊天记录列表

}
