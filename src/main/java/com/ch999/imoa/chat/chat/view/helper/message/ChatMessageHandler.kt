/*
 * Listens for incoming messages in this conversation, chosen through groupId or targetUid, and
 * marks each one read. Group messages also update unreadHelper, which counts the message,
 * refreshes and records it as added.
 */
package com.ch999.imoa.chat.chat.view.helper.message

import androidx.lifecycle.lifecycleScope
import com.torvinor.bauhinia.db.IMessage
import com.ch999.imoa.chat.chat.ChatParamProvider
import com.ch999.imoa.chat.chat.view.helper.ChatBaseParamHelperWithHelpers
import app.chat.common.ErrorReporter
import app.chat.common.isRead
import chat.ui.ChatComponents
import chat.message.MessageListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ChatMessageHandler(
    helpers: ChatComponents,
    paramProvider: ChatParamProvider,
) : ChatBaseParamHelperWithHelpers(helpers, paramProvider), MessageListener {

    override val listenerGroupId: Long?
        get() = groupId

    override val listenerTargetUid: Long?
        get() = targetUid

    override fun onPeerMessage(msg: IMessage) {
        markAsRead(msg)
    }

    /**
     * Each message is marked read before unreadHelper sees it.
     */
    override fun onGroupMessage(msg: IMessage, isModeAAllCount: Boolean) {
        markAsRead(msg)
        unreadHelper.onNewMessage(msg)
        unreadHelper.refresh("收到群消息", true)
        unreadHelper.onMessageAdded(msg)
    }

    fun markAsRead(f: IMessage) {
        // Messages already read are skipped. The flag is set at once, while the readStats write
        // runs later on IO and is skipped when messageDB is null.
        if (!f.isRead) {
            ErrorReporter.report("$ownerClassName 将收到的消息置为已读状态")
            f.isRead = true
            lifecycleScope.launch(Dispatchers.IO) {
                messageDB?.setMessageReadStats(f, f.readStats)
            }
        }
    }
}
