/*
 * Caches the single text view of a chat time row, found by id when the holder is created.
 */
package app.chat.holder

import android.view.View
import android.widget.TextView
import app.resources.viewids.ViewIds

/**
 * @Desc    聊天时间
 */

class TimeHolder(itemView: View) : BaseMessageHolder(itemView) {
    var timeText2: TextView = itemView.findViewById(ViewIds.im_time_base) // 聊天时间
}
