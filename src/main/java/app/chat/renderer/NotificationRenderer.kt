/*
 * Fills a card holder's notification row. Notification content shows its description, and any
 * other content is parsed from the message extras as an EBNotice and shown through its extras
 * text. The row is hidden when no notice parses, or when isCS is set and the notice asks for a
 * popup. Only a visible row has its background restyled.
 */
package app.chat.renderer

import android.view.View
import app.chat.holder.CardMessageHolder
import com.torvinor.bauhinia.adapter.IMChatAdapterDependency
import com.torvinor.bauhinia.db.IMessage
import com.torvinor.bauhinia.db.message.EBNotice
import com.torvinor.bauhinia.db.message.Notification
import com.torvinor.imkit.R
import im.bridge.ImFacade

class NotificationRenderer() : NotificationMessageBinder{
    override fun bindNotificationMessage(
        holder: CardMessageHolder,
        msg: IMessage,
        isCS: Boolean,
        dependency: IMChatAdapterDependency?,
    ) {
        val tvNotificationContent = holder.binding.imNotificationContent
        var visible = true
        val showBackground: Boolean
        val content = msg.content
        if (content is Notification) {
            tvNotificationContent.text = content.description
            showBackground = false
        } else {
            val notice = ImFacade.parseExtras(msg, EBNotice::class.java)
            if (notice == null || (isCS && notice.need_popup)) {
                visible = false
                showBackground = false
            } else {
                tvNotificationContent.text = ImFacade.getExtrasText(notice)
                // Holds true only when the notice's flag is explicitly false, while null or true
                // leave it false and keep the notification background drawable.
                showBackground = notice.showBackground == false
            }
        }
        holder.binding.root.visibility = if (visible) View.VISIBLE else View.GONE
        if (holder.binding.root.visibility == View.VISIBLE) {
            // Passing 0 removes any background left on the label from an earlier bind.
            tvNotificationContent.setBackgroundResource(
                if (!showBackground) R.drawable.im_bg_notification_message else 0
            )
        }
    }
}
