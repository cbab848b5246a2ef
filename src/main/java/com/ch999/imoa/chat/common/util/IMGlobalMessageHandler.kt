package com.ch999.imoa.chat.common.util

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.torvinor.bauhinia.db.IMessage
import com.torvinor.bauhinia.tools.IMTimeFormat
import com.torvinor.im.IMMessage
import com.torvinor.im.IMService
import com.torvinor.im.RTMessage
import com.ch999.im.model.data.IMConversationData
import com.torvinor.bauhinia.activity.IMChatBaseActivity
import com.ch999.imoa.service.IMChatService
import com.ch999.soldalin.base.reciver.CustomPushReceiver
import com.ch999.lib.common.provider.JiujiContextProvider
import com.ch999.lib.helper.BaseLifecycleHelper
import app.chat.common.ErrorReporter
import app.chat.common.describeMessage
import imkit.isDeleted
import app.chat.di.ChatServiceLocator
import app.chat.IMMessageFactory
import app.chat.GroupChatDependencyProxy
import app.tip.FileFilterHandler
import chat.message2.CallMessageObserver
import im.bridge.ImFacade
import alert.AlertHelper
import json.JsonUtils
import app.bus.MainThreadBus
import app.bus.Message2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import preference.PreferenceUtil

/**
 * 全局 IM 消息处理：系统消息、透传消息、会话更新与消息分发
 */
class IMGlobalMessageHandler(lifecycleOwner: LifecycleOwner) : BaseLifecycleHelper(lifecycleOwner) {
    fun onSystemMessage(text: String?) {
        ErrorReporter.report("onSystemMessage: $text")
        JsonUtils.parse(text)?.let { jsonObject ->
            if (jsonObject.containsKey("type")) {
                when (jsonObject.getString("type")) {
                    "newclientlogin" -> {
                        // Only platform ids 1 and 2 for the current uid count; a match is just
                        // reported, and no logout happens here.
                        if ((jsonObject.getIntValue("platform_id") == 1 || jsonObject.getIntValue("platform_id") == 2) &&
                            PreferenceUtil.get("currentUid") == jsonObject.getLong("uid")) {
                            ErrorReporter.report("im 系统消息触发退出登录")
                        }
                    }
                }
            }
        }

    }

    private fun isInterceptedMessage(message: IMMessage, isSyncing: Boolean): Boolean {
        // Call invites are dropped only when live; during sync they pass through and are stored
        // like other messages.
        if (!isSyncing) {
            if (CallMessageObserver.isCallInvite(IMessage.changeToIMessage(message))) {
                return true
            }
        }
        return false
    }

    private val offlineMessages = mutableListOf<IMessage>()
    private var offlineDealJob: Job? = null

    /**
     * Debounces synced messages: each call cancels the pending job and restarts a 1000 ms timer,
     * so the whole batch is posted once, 1 s after the last message arrives.
     */
    private fun dealOfflineMessage( message: IMessage) {
        offlineMessages.add(message)
        ErrorReporter.report("dealIMOfflineMsg ${message.describeMessage()}")
        offlineDealJob?.cancel()
        offlineDealJob = lifecycleOwner.lifecycleScope.launch(
            Dispatchers.IO,
        ) {
            delay(1000)
            withContext(Dispatchers.Main) {
                ErrorReporter.report("dealIMOfflineMsg ${offlineMessages.size}")
                val iter = offlineMessages.iterator()
                while (iter.hasNext()) {
                    val msg = iter.next()
                    postImMessage(msg)
                    iter.remove()
                }
                // Unread and recall handling starts only once the service reports syncing has
                // ended; while syncing continues, a later batch will check again.
                if (!IMService.getInstance().isSyncing) {
                    ErrorReporter.report("dealIMOfflineMsg，同步结束启动 IMChatService 处理未读和撤回消息")
                    IMChatService.startHandleUnreadAndRecall()
                }
            }
        }
    }

    fun handleRTMessage(context: Context, message: RTMessage?, isGroup: Boolean) {
        message ?: return
        if (isGroup) {
            ImFacade.storage?.onGroupRTMessage(message)
        } else {
            ImFacade.storage?.onRTMessage(message)
        }
        // Listeners are notified before this check, so they still see the current user's own
        // transparent messages.
        if (message.sender == PreferenceUtil.get("currentUid")) return
        ErrorReporter.report("透传消息：${message.content}")
        JsonUtils.parse(message.content)?.let { json ->
            if (json.containsKey("cmd")) {
                when(val cmd = json.getString("cmd")) {
                    "checkInServiceAck" -> {
                    }
                    "push" -> {
                        // The extra field is forwarded only when the args object contains it.
                        val args = json.getJSONObject("args")
                        if (args.containsKey("extra")) {
                            val extra = args.getString("extra")
                            CustomPushReceiver.handleTransmitMsg(context, extra)
                        }
                    }
                    "reportLog" -> {
                        FileFilterHandler.handleFileFilter(json)
                    }
                }
            }
        }
    }

    private suspend fun getMessageSenderPrefix(dbConversation: IMConversationData, receivedMessage: IMessage): String? {
        // The prefix is used only for normal group chats; every other conversation type gets null.
        if (!dbConversation.typeIsNormalGroupChat) {
            return null
        }

        if (receivedMessage.isDeleted) {
            return null
        }
        // 自己发的消息不用前缀
        if (receivedMessage.sender == ImFacade.getSignatureId()) {
            return null
        }
        if (IMMessageFactory.isNotice(receivedMessage)) {
            return null
        }

        val userInfo = ChatServiceLocator.userInfoRepository.getUserInfoByUserUid(receivedMessage.sender).getOrNull()
        return GroupChatDependencyProxy.withColonSuffix(userInfo?.displayName)
    }

    fun onReceiveIMMessage(message: IMMessage?, isSyncing: Boolean, isGroup: Boolean) {
        message ?: return
        ErrorReporter.report("onReceiveIMMessage isSyncing=$isSyncing, ${message.receiver}: ${message.content}")

        // Messages sent by the current user are ignored.
        if (message.sender == PreferenceUtil.get("currentUid")) return

        if (isInterceptedMessage(message, isSyncing)) {
            return
        }

        // 正在与发消息的好友聊天，不处理消息 (the chat screen, ChatActivity, keeps the peer on its base)
        val activity = JiujiContextProvider.getCurrentActivity()
        if (!isGroup && activity is IMChatBaseActivity && activity.peerUid == message.sender) {
            ErrorReporter.report("当前正在与 ${message.sender} 聊天，不处理")
            return
        }

        IMessage().apply {
            // A zero timestamp is replaced with the current time.
            if (message.timestamp != 0L) {
                timestamp = message.timestamp
            } else {
                timestamp = IMTimeFormat.now()
            }
            msgLocalID = message.msgLocalID
            sender = message.sender
            receiver = message.receiver
            setContent(message.content)
            var realIsSyncing = isSyncing
            if (isSyncing) {
                // A synced message less than 1000 ms old is treated as live, so it rings and
                // counts as unread. When the incoming timestamp is 0, the difference from now far
                // exceeds 1000, so the message stays synced.
                if (IMTimeFormat.now() - message.timestamp < 1000) {
                    ErrorReporter.report("消息时间与当前间隔小于 1s，将其视为非同步消息")
                    realIsSyncing = false
                } else {
                    ErrorReporter.report("是同步消息")
                }
            }
            onReceiveMessage(this, realIsSyncing, isGroup) {
                if (realIsSyncing) {
                    dealOfflineMessage(this)
                } else {
                    postImMessage(this)
                }
            }
        }
    }

    fun onReceiveMessage(msg: IMessage, isSync: Boolean, isGroup: Boolean, callback: () -> Unit) {
        lifecycleOwner.lifecycleScope.launch(
            Dispatchers.IO,
        ) {
            // 未取消的通话消息不进行会话存储，直接回调
            if (CallMessageObserver.isCallMessage(msg) && !(msg.content?.raw ?: "").contains("已取消")) {
                withContext(Dispatchers.Main) {
                    callback()
                }
                return@launch
            }

            // 数据库中的会话
            val dbConversation = ImFacade.findConversationByCid(if (isGroup) msg.receiver else msg.sender) ?: if (isGroup) {
                val conversation = ImFacade.createNewGroupConversation(msg.receiver, ImFacade.getMessageType(msg))
                ErrorReporter.report("${ownerClassName} 收到消息，创建群聊会话 $conversation")
                conversation
            } else {
                val conversation = ImFacade.createNewSingleConversation(msg.sender, ImFacade.getMessageType(msg))
                ErrorReporter.report("${ownerClassName} 收到消息，创建单聊会话 $conversation")
                conversation
            }

            val senderPrefix = getMessageSenderPrefix(dbConversation, msg)

            // Only live messages that are not notices raise the unread count.
            val isUnread = !isSync && !IMMessageFactory.isNotice(msg)

            ImFacade.updateConversationLastMessage(
                dbConversation,
                msg,
                senderPrefix,
                isUnread,
            )

            // A deleted conversation is restored only by a live message; synced history leaves it
            // deleted.
            if (dbConversation.isDelete) {
                if (isSync) {
                    ErrorReporter.report("${ownerClassName} 收到同步消息时会话是删除状态，不还原")
                } else {
                    ImFacade.updateConversationIsDelete(dbConversation, false)
                    ErrorReporter.report("${ownerClassName} 收到非同步消息时会话是删除状态，将其还原")
                }
            }

            ErrorReporter.report("${ownerClassName} 收到消息，处理以后会话信息为 $dbConversation")

            // Ringing and vibration happen only for live messages in conversations that are not
            // muted.
            if (!isSync) {
                if (dbConversation.isMute) {
                    // 针对会话免打扰
                    ErrorReporter.report("收到消息对应的会话是免打扰，不响铃和震动")
                } else {
                    AlertHelper.alert()
                }
            }

            // The callback always runs on the main thread, after the conversation update above.
            withContext(Dispatchers.Main) {
                callback()
            }
        }
    }

    private fun postImMessage(message: IMessage) {
        val imEvent = Message2()
        // IM_MSG_RECEIVE
        imEvent.code = 20005
        imEvent.payload = message
        imEvent.tag = "true"
        ErrorReporter.report("post IM_MSG_RECEIVE")
        MainThreadBus.getInstance().dispatch(imEvent)
    }
}
