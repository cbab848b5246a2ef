/*
 * Fills a fallback message holder with the default sender name and avatar, and sets its time text
 * when the layout has one, leaving it blank for timestamps of zero or less.
 */
package chat.style

import android.widget.TextView
import app.chat.di.ChatServiceLocator
import app.chat.holder.BaseMessageHolder
import com.torvinor.bauhinia.db.IMessage
import res.ViewIds

class MessageBinder : app.chat.renderer.MessageBinder {
    override fun bindMessage(
        holder: BaseMessageHolder,
        msg: IMessage
    ) {
        ChatServiceLocator.messageRenderer.bindDefault(
            msg,
            holder.nameText,
            holder.avatarImage
        )

        holder.itemView.findViewById<TextView>(ViewIds.tvTime)?.let {
            it.text = if (msg.timestamp > 0)
                ChatServiceLocator.messageRenderer.formatTime(msg.timestamp)
            else
                ""
        }
    }
}
