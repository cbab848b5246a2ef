/*
 * Caches a row's message content text and its evaluation-success text, both found by id when the
 * holder is built.
 */
package app.chat.holder

import android.view.View
import android.widget.TextView
import app.resources.viewids.ViewIds

class EvaluateHolder(itemView: View) : BaseMessageHolder(itemView) {
    var contentText: TextView = itemView.findViewById(ViewIds.jmui_msg_content) // 好评信息
    var evaluateSuccText: TextView = itemView.findViewById(ViewIds.tvEvaluateSucc)  // 评价成功说明
}
