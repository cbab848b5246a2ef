package presenter

import androidx.lifecycle.viewModelScope
import app.chat.di.ChatServiceLocator
import app.common.mvvm.BaseViewModel
import app.common.mvvm.Resource
import chat.share.ShareParam
import com.ch999.im.model.data.IMConversationData
import com.ch999.im.model.user.IMUserDatabase
import com.ch999.im.realm.`object`.IMUserInfo
import com.ch999.imoa.chat.share.ChatShareSenderImpl
import com.ch999.soldalin.chat.conversation.view.IMChoseConversationActivity
import com.torvinor.bauhinia.db.IMessage
import com.torvinor.bauhinia.db.message.EBArticle
import com.torvinor.bauhinia.db.message.EBChatRecord
import com.torvinor.bauhinia.db.message.EBText
import com.torvinor.bauhinia.db.message.Text
import com.torvinor.bauhinia.db.model.Conversation
import com.torvinor.im.IMService
import im.bridge.ImFacade
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import preference.PreferenceUtil

/**
 * The old forward screen's presenter: loads the messages to forward, the stored conversations and
 * the users to offer, and sends the forward (or a shared article) to the chosen conversations
 * through the IM client. Each result goes back to the screen's on...Loaded / onForwardResult.
 */
class IMChoseConversationPresenter : BaseViewModel<IMChoseConversationActivity>() {

    /** The screen starts each load itself once its views exist. */
    override fun loadData() {}

    /** [forwardMessageList] holds local message ids, as a JSON array ("[12,15]") or comma-joined ("12,15"). */
    fun loadForwardMessages(forwardMessageList: String, conversationType: Int) {
        viewModelScope.launch {
            val result = runCatching {
                withContext(Dispatchers.IO) {
                    val messageDB = ImFacade.getMessageDBByConversationType(conversationType)
                        ?: error("转发消息获取失败")
                    forwardMessageList.trim('[', ']').split(",")
                        .mapNotNull { id -> id.trim().toLongOrNull()?.let { messageDB.getMessageById(it) } }
                }
            }
            view?.onMessagesLoaded(result.toResource())
        }
    }

    fun loadConversations() {
        viewModelScope.launch {
            val result = runCatching { withContext(Dispatchers.IO) { ImFacade.loadAllConversationsCompat() } }
            view?.onConversationsLoaded(result.toResource())
        }
    }

    /** The users the IM user table keeps. */
    fun loadForwardUsers() {
        viewModelScope.launch {
            val result = runCatching {
                withContext(Dispatchers.IO) { IMUserDatabase.getInstance().userDao().loadAll() }
            }
            view?.onForwardUsersLoaded(result)
        }
    }

    /** The user of a chosen contact, by [uid] when it is known, else by its [userName]. */
    fun loadUserInfo(userName: String?, uid: Long) {
        viewModelScope.launch {
            val repository = ChatServiceLocator.userInfoRepository
            val result = if (uid != 0L) repository.getUserInfoByUserUid(uid, false)
            else repository.getUserInfoByTargetName(userName.orEmpty(), 1)
            view?.onUserInfoLoaded(result.toResource())
        }
    }

    /** The merged record of several [messages] (what the chat shows as "[聊天记录]"); [userId] is the screen's conversation id. */
    fun buildChatRecord(title: String, isGroup: Boolean, messages: List<IMessage>, userId: String): EBChatRecord {
        val param = shareParam(messages, null, 1, 0, null)
        return EBChatRecord(
            title, isGroup, param.hasChatRecord(messages), param.getTopMessageTexts(messages), messages.map { it.uuid }
        )
    }

    /**
     * One message is forwarded as it is, several as one merged record titled
     * "[currentName]和[peerName]的聊天记录"; a [leaveMessage] follows as a text.
     */
    fun sendForwardMessages(
        messages: List<IMessage>,
        conversations: List<Conversation>,
        currentName: String,
        peerName: String,
        leaveMessage: String,
        userId: String,
        isGroup: Boolean,
        assistantType: Int,
        internalDialogueType: String,
    ) {
        send(conversations, leaveMessage, assistantType, internalDialogueType) {
            if (messages.size == 1) {
                ImFacade.parseExtras(messages[0], Text.MsgBodyBean.ExtrasBean::class.java)
                    ?: throw IllegalArgumentException("发送失败，获取消息失败")
            } else {
                buildChatRecord("${currentName}和${peerName}的聊天记录", isGroup, messages, userId)
            }
        }
    }

    fun shareArticle(
        article: EBArticle,
        conversations: List<Conversation>,
        leaveMessage: String,
        assistantType: Int,
        internalDialogueType: String,
    ) {
        send(conversations, leaveMessage, assistantType, internalDialogueType) { article }
    }

    private fun send(
        conversations: List<Conversation>,
        leaveMessage: String,
        assistantType: Int,
        internalDialogueType: String,
        extras: () -> Text.MsgBodyBean.ExtrasBean,
    ) {
        // The list is copied: the screen keeps editing its selection.
        val targets = conversations.toList()
        viewModelScope.launch {
            val result = runCatching {
                val bean = extras()
                val self = ChatServiceLocator.userInfoRepository
                    .getUserInfoByUserUid(PreferenceUtil.getLong("currentUid"), false).getOrThrow()
                targets.forEach { target ->
                    val data = openConversation(target)
                    val params = ChatShareSenderImpl.MessageParams(
                        shareParam(emptyList(), self, data.type, assistantType, internalDialogueType), data
                    )
                    sendTo(params, data, bean)
                    if (leaveMessage.isNotEmpty()) sendTo(params, data, EBText(leaveMessage))
                }
                "转发成功"
            }
            view?.onForwardResult(result.toResource())
        }
    }

    /**
     * The stored conversation of [target] (restored when deleted). One picked from the users or
     * contacts has no cid until its user has loaded: it is looked up by its target id then.
     */
    private suspend fun openConversation(target: Conversation): IMConversationData {
        val type = target.newConversationType.takeIf { it != 0 } ?: target.type.takeIf { it != 0 } ?: 1
        val cid = target.cid.takeIf { it != 0L }
            ?: ChatServiceLocator.userInfoRepository.getUserInfoByTargetName(target.targetId.orEmpty(), type)
                .getOrThrow().uid
        return withContext(Dispatchers.IO) {
            ImFacade.findOrCreateConversation(cid, type).also {
                if (it.isDelete) ImFacade.updateConversationIsDelete(it, false)
            }
        }
    }

    /** Saves the message in the conversation's store and hands it to the IM client. */
    private suspend fun sendTo(params: ChatShareSenderImpl.MessageParams, data: IMConversationData, bean: Text.MsgBodyBean.ExtrasBean) {
        val message = params.wrapMessage(params.createTextMessage(bean))
        withContext(Dispatchers.IO) {
            ImFacade.getMessageDBByConversationType(data.type)?.saveMessage(message)
            ImFacade.updateConversationLastMessage(data, message, null, false)
        }
        val imMessage = ChatServiceLocator.navigator.toIMMessage(message)
        if (data.typeIsAnyGroupChat) IMService.getInstance().sendGroupMessageAsync(imMessage)
        else IMService.getInstance().sendPeerMessageAsync(imMessage)
    }

    private fun shareParam(
        messages: List<IMessage>, self: IMUserInfo?, conversationType: Int, assistantType: Int, internalDialogueType: String?,
    ) = ShareParam(messages, emptyList(), self, null, conversationType, null, assistantType, internalDialogueType)

    private fun <T> Result<T>.toResource(): Resource<T> =
        fold({ Resource.success(it) }, { Resource.error(it.message ?: "请求失败") })
}
