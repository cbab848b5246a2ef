/*
 * Shows a recall tip, using the message content by default. For outgoing messages whose extras
 * parse as EBText, it shows a fixed "recalled a message, re-edit" line instead. The line's last
 * four characters are accent-coloured, and tapping puts the recalled text back into the input.
 */
package app.chat.renderer

import androidx.core.content.ContextCompat
import app.chat.holder.RecallTipHolder
import com.torvinor.bauhinia.adapter.IMChatAdapterDependency
import com.torvinor.bauhinia.db.IMessage
import com.torvinor.bauhinia.db.message.EBText
import com.torvinor.bauhinia.tools.ImKitUtils
import com.torvinor.imkit.R
import im.bridge.ImFacade

open class TextMessageRenderer : RecalledMessageBinder {
    override fun bindTextMessage(
        holder: RecallTipHolder,
        msg: IMessage,
        dependency: IMChatAdapterDependency?,
    ) {
        val content = ImFacade.getMessageContent(msg)
        holder.recallTipText.text = content
        // Clearing the listener first leaves rows without parseable EBText extras untappable, even
        // if the holder was bound before.
        holder.recallTipText.setOnClickListener(null)
        if (msg.isOutgoing) {
            val eBText = ImFacade.parseExtras(msg, EBText::class.java) ?: return
            // The fixed string has 13 characters, so end = 13 and start = 9, which colours exactly
            // the final 重新编辑.
            val end = "您撤回了一条消息 重新编辑".length
            val start = end - 4
            val sp = ImKitUtils.changeTextColor(
                "您撤回了一条消息 重新编辑",
                ContextCompat.getColor(holder.itemView.context, R.color.im_text_color_accent),
                start,
                end
            )
            holder.recallTipText.text = sp
            holder.recallTipText.setOnClickListener { view ->
                // 回填并选择最后字符
                dependency?.setInputTextAndSelectLast(eBText.content)
            }

        }
    }
}
