/*
 * Forwards shared chat content to every selected contact or group. onShareTo resolves one extras
 * payload, converts the selected users into conversation data in parallel, then handles each
 * conversation in turn: it restores the local conversation, builds the message through
 * MessageParams, saves it and hands it to the IM service. MessageParams adapts one ShareParam plus
 * one conversation into the fields the message factory reads. A loading dialog covers the whole
 * run; success posts a bus event and finishes the activity, while any failure shows a one-button
 * dialog.
 */
package com.ch999.imoa.chat.share

import androidx.lifecycle.lifecycleScope
import databinding.GroupSelectContactBinding
import app.bus.MainThreadBus
import app.bus.Message2
import com.torvinor.bauhinia.db.IMessage
import com.torvinor.bauhinia.db.message.EBText
import com.torvinor.bauhinia.db.message.Text
import com.torvinor.im.IMService
import com.ch999.im.model.data.IMConversationData
import com.ch999.lib.common.provider.JiujiContextProvider
import com.ch999.lib.helper.fragment.FragmentHelper
import com.ch999.lib.helper.fragment.FragmentHelperFragment
import app.chat.common.ErrorReporter
import app.chat.common.describeMessage
import app.chat.di.ChatServiceLocator
import app.dialog8.DialogFactory
import im.bridge.ImFacade
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.loading.DialogController
import app.chat.message.ChatMessageFactory
import chat.share.ShareHost
import chat.share.ShareParam
import chat.share.ShareSelectListener
import common.StringUtils

class ChatShareSenderImpl(
    fragment: FragmentHelperFragment<GroupSelectContactBinding>,
) : FragmentHelper<GroupSelectContactBinding>(fragment), ShareSelectListener {

    /**
     * One instance is built per target conversation, so every message for that target shares the
     * same sender, target and platform values.
     */
    class MessageParams(
        private val param: ShareParam, private val conversation: IMConversationData
    ) : ChatMessageFactory {
        /**
         * Computed once at construction, unlike the getters below: a group with cid 42 gives 42
         * and a peer chat gives 0, so targetUidOrGroupId resolves to the conversation cid in both
         * cases.
         */
        override val groupId: Long = if (isGroupChat()) conversation.cid else 0
        override val assistantType: Int
            get() = param.assistantType
        override val conversationType: Int
            get() = conversation.type
        override val internalDialogueType: String
            get() = param.internalDialogueType.orEmpty()
        /**
         * Rebuilt on every read from the current application context's version name.
         */
        override val messagePlatform: String
            get() = "Android/${
                StringUtils.getVersionName(JiujiContextProvider.getContext())
            }"
        override val messageVersion: Int
            get() = 3
        /**
         * Falls back to 0 when the share carries no self user info.
         */
        override val selfUid: Long
            get() = param.selfUserInfo?.uid ?: 0
        override val selfUserName: String?
            get() = param.selfUserInfo?.userStaffIdWithPrefix
        override val targetUid: Long
            get() = conversation.cid
        override val targetUidOrGroupId: Long
            get() = if (isGroupChat()) groupId else targetUid
        override val targetUserName: String
            get() = conversation.targetId.orEmpty()

        fun isGroupChat(): Boolean = conversation.typeIsAnyGroupChat


    }

    /**
     * Runs on the IO dispatcher; onShareTo calls it for each target before that target's messages
     * are saved.
     */
    private suspend fun ensureConversation(data: IMConversationData) {
        withContext(Dispatchers.IO) {
            val conversationDB = ImFacade.findOrCreateConversation(data.cid, data.type)
            // 本地会话已标记删除时恢复
            if (conversationDB.isDelete) {
                ImFacade.updateConversationIsDelete(conversationDB, false)
            }
        }
    }

    /**
     * The priority is a ShareHost helper in multi-select mode, then a single message parsed into
     * extras, and otherwise a chat record built from the whole list, which includes an empty list.
     * A null result makes onShareTo fail with an IllegalArgumentException.
     */
    private suspend fun resolveExtras(param: ShareParam): Text.MsgBodyBean.ExtrasBean? {
        val host = fragment.helpers.firstOrNull { it is ShareHost } as? ShareHost
        return if (host?.isMultiSelect == true) {
            host.fetchExtras()
        } else if (param.messageList.size == 1) {
            param.messageList.firstOrNull()?.let {
                ImFacade.parseExtras<Text.MsgBodyBean.ExtrasBean>(
                    it, Text.MsgBodyBean.ExtrasBean::class.java
                )
            }
        } else {
            param.toChatRecord()
        }
    }

    /**
     * If no message database matches the conversation type, the save is skipped, but the
     * conversation's last message is still updated.
     */
    private suspend fun saveMessageToDatabase(
        message: IMessage, data: IMConversationData
    ) {
        withContext(Dispatchers.IO) {
            val messageDb = ImFacade.getMessageDBByConversationType(data.type)
            messageDb?.saveMessage(message)
            ImFacade.updateConversationLastMessage(data, message, null, false)
        }
    }

    /**
     * Delivery is asynchronous, so this returns before the service finishes sending.
     */
    private fun sendMessageToService(message: IMessage, isGroup: Boolean) {
        val chatMessage = ChatServiceLocator.navigator.toIMMessage(message)
        val messageService = IMService.getInstance()

        if (isGroup) messageService.sendGroupMessageAsync(chatMessage)
        else messageService.sendPeerMessageAsync(chatMessage)
    }

    private suspend fun sendMessageToConversation(
        param: ShareParam,
        it: IMConversationData,
        bean: Text.MsgBodyBean.ExtrasBean
    ) {
        // Each message is saved locally before it is sent.
        MessageParams(param, it).let { params ->
            params.wrapMessage(params.createTextMessage(bean)).also { message ->
                ErrorReporter.report("保存和发送消息 ${message.describeMessage()} 给 ${it}")
                saveMessageToDatabase(message, it)
                sendMessageToService(message, it.typeIsAnyGroupChat)
            }
        }
    }

    override fun onShareTo(
        param: ShareParam, text: String, loadingDialogManager: DialogController
    ) {
        // Runs in the lifecycle owner's scope, so the work is cancelled with that owner.
        this.lifecycleOwner.lifecycleScope.launch {
            loadingDialogManager.showLoading()
            runCatching {
                (resolveExtras(param) ?: throw IllegalArgumentException("发送失败，获取消息失败")).let { bean ->
                    param.selectedUsers
                        .map {
                            // Conversions run in parallel on the Default dispatcher, and each one
                            // yields a Result.
                            async(Dispatchers.Default) {
                                ChatServiceLocator.navigator.toConversationData(it)
                            }
                        }.awaitAll()
                        .apply {
                            // Rethrows the first failed conversion, so nothing is sent to any
                            // target unless every conversion succeeded.
                            firstOrNull { it.isFailure }?.getOrThrow()
                        }.mapNotNull { it.getOrNull() }.forEach {
                            // Targets are processed one after another, so a failure partway
                            // through leaves the earlier targets already sent.
                            ensureConversation(it)
                            sendMessageToConversation(param, it, bean)
                            // Any typed text goes out as a second, separate message after the
                            // shared content.
                            if (text.isNullOrEmpty().not()) {
                                sendMessageToConversation(param, it, EBText(text))
                            }
                        }
                }
            }.also { loadingDialogManager.dismissLoading() }.onSuccess {
                // Signals success on the main-thread bus, with payload true, before the activity
                // closes.
                Message2().apply {
                    this.code = 20010
                    this.payload = true
                    this.tag = "转发成功"
                }.run { MainThreadBus.getInstance().dispatch(this) }
                finishActivity()
            }.exceptionOrNull()?.let {
                // Skipped if the fragment is no longer attached; otherwise the dialog shows the
                // exception text, such as the missing-extras message.
                activity?.let { _activity ->
                    DialogFactory.showDialogWithOneButton(
                        _activity, message = it.localizedMessage
                    )
                }
            }
        }
    }
}
