/*
 * Callbacks and binders a chat message adapter takes from its host: handlers for long clicks on
 * message content, self-service entries, quote taps and group notice taps, a way to fill the input
 * box, and binders for recalled, notification and read-status rows.
 */
package com.torvinor.bauhinia.adapter

import android.view.View
import com.torvinor.bauhinia.db.IMessage
import com.torvinor.bauhinia.db.message.EBGroupNotice
import com.torvinor.bauhinia.db.message.EBQuote
import com.ch999.im.imui.model.IMWelcomeInfoBean
import app.chat.renderer.NotificationMessageBinder
import app.chat.renderer.ReadStatusRenderer
import app.chat.renderer.RecalledMessageBinder

/**
 * 用户自行处理一些事件
 */
interface IMChatAdapterDependency {
    fun onMessageContentLongClick(position: Int, view: View?): Boolean
    fun onLocalSelfServiceClick(config: IMWelcomeInfoBean.FunctionConfigsBean?)
    fun setInputTextAndSelectLast(text: CharSequence?)
    fun onQuoteClick(iMessage: IMessage, ebQuote: EBQuote)
    fun onGroupNoticeClick(ebGroupNotice: EBGroupNotice)
    /**
     * DefaultIMChatAdapterDependency provides the recalled and notification binders, but
     * messageStateBinder has no default there.
     */
    val recalledMessageBinder: RecalledMessageBinder
    val notificationMessageBinder: NotificationMessageBinder
    val messageStateBinder: ReadStatusRenderer
}
