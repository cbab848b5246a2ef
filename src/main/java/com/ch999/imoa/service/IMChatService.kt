package com.ch999.imoa.service

import app.bus.MainThreadBus
import app.bus.Message2
import app.chat.common.ErrorReporter
import app.chat.di.ChatServiceLocator
import com.torvinor.bauhinia.db.GroupMessageDB
import com.torvinor.bauhinia.db.PeerMessageDB
import im.bridge.ImFacade
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * After the IM connection starts or the latest messages are loaded, asks the IM server which of
 * the staff's messages were recalled or are still unread, marks them so in the local message
 * stores and tells the conversation list (20014 with the recalled uuids, then 20009 to reload).
 */
object IMChatService {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    private var job: Job? = null

    @JvmStatic
    fun start() {
        startHandleUnreadAndRecall()
    }

    /** A pass already running is not started again. */
    @JvmStatic
    fun startHandleUnreadAndRecall() {
        if (job?.isActive == true) return
        job = scope.launch {
            val repository = ChatServiceLocator.messageRepository
            val stores = listOf(PeerMessageDB.getInstance(), GroupMessageDB.getInstance())
            val recalled = repository.getStaffRecalledMessages().getOrNull()?.msgUUIDs.orEmpty()
            if (recalled.isNotEmpty()) {
                stores.forEach { ImFacade.updateMessagesStateAsRecalled(it, recalled) }
                ErrorReporter.report("IMChatService 撤回消息 ${recalled.size}")
                MainThreadBus.getInstance().post(Message2(20014).apply { tag = recalled.joinToString(",") })
            }
            val unread = repository.getStaffUnreadMessages().getOrNull().orEmpty()
                .flatMap { it.msgUUID.orEmpty() }
            if (unread.isNotEmpty()) {
                stores.forEach { ImFacade.updateMessagesAsUnread(it, unread) }
                ErrorReporter.report("IMChatService 未读消息 ${unread.size}")
            }
            MainThreadBus.getInstance().post(Message2(20009))
        }
    }
}
