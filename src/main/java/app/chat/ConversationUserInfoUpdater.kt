/*
 * Fills in the name, avatar and target id of conversations whose name is missing, choosing the
 * source by conversation type: fixed internal-consult values, the contact cache or a user-info
 * request for single chats, and a group-detail request otherwise. Internal-consult and single-chat
 * results go through ImFacade.updateConversationUserInfo, while group results are written straight
 * onto the conversation object. The optional callback runs only after an update succeeds, and
 * failed requests end silently. The list variant handles each conversation in turn on the IO
 * dispatcher.
 */
package app.chat

import com.ch999.im.model.data.IMConversationData
import app.chat.common.ErrorReporter
import app.chat.common.InternalConsultInfo
import app.chat.di.ChatServiceLocator
import im.bridge.ImFacade
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 作用: 会话用户信息更新器，负责补全会话的用户或群信息。
 * 类型: 工具
 */
object ConversationUserInfoUpdater : ConversationUserInfoLoader {

    /**
     * 会话 name 为空时，按会话类型补全用户或群信息
     */
    override suspend fun ensureUserInfo(
        conversation: IMConversationData?,
        callback: (suspend () -> Unit)?
    ) {
        // Null conversations, and those that already have a name, are left untouched, so repeated
        // calls do nothing once a name is set.
        if (conversation == null) return
        val name = conversation.name
        if (name.isNullOrEmpty()) {
            ErrorReporter.report("会话 name 为空，开始处理 $conversation")
            // Internal consulting is checked before single chat, so a conversation matching both
            // flags gets the fixed display values.
            if (conversation.typeIsInternalConsulting) {
                ErrorReporter.report("是内部咨询，直接赋值")
                ImFacade.updateConversationUserInfo(
                    conversation = conversation,
                    targetId = conversation.cid.toString(),
                    targetName = InternalConsultInfo.getDisplayName(),
                    targetAvatarUrl = InternalConsultInfo.getAvatarUrl(),
                    targetNameForRemark = null,
                )
                callback?.invoke()
            } else if (conversation.typeIsAnySingleChat) {
                ErrorReporter.report("是单聊，尝试从联系人缓存更新用户信息")
                val dependency = ChatServiceLocator.dependency
                val err = ChatServiceLocator.navigator.getConversationKind(conversation)
                // The contact cache is consulted first, and only a cache miss leads to a request
                // by cid.
                val contact = dependency.getUserDataFromContactCache(err)
                if (contact == null) {
                    ErrorReporter.report("是单聊，开始请求 im 用户信息")
                    val errorList = ChatServiceLocator.userInfoRepository.getUserInfoByUserUid(conversation.cid)
                    if (errorList.isSuccess) {
                        val userInfo = errorList.getOrThrow()
                        ImFacade.updateConversationUserInfo(
                            conversation = conversation,
                            targetId = userInfo.userStaffIdWithPrefix,
                            targetName = userInfo.displayName,
                            targetAvatarUrl = userInfo.userAvatar,
                            targetNameForRemark = null,
                        )
                    } else {
                        // When the lookup fails, the callback is skipped and the conversation
                        // stays unnamed.
                        return
                    }
                } else {
                    ErrorReporter.report("从联系人缓存更新 im 用户信息成功")
                    ImFacade.updateConversationUserInfo(
                        conversation = conversation,
                        targetId = contact.id,
                        targetName = contact.name,
                        targetAvatarUrl = contact.avatar,
                        targetNameForRemark = null,
                    )
                }
                callback?.invoke()
            } else {
                ErrorReporter.report("是群聊，开始请求群信息")
                val errorList = ChatServiceLocator.groupRepository
                    .getGroupDetailData(conversation.cid)
                if (errorList.isSuccess) {
                    val group = errorList.getOrThrow()
                    // Unlike the other branches, group data is assigned directly to the
                    // conversation's fields rather than through ImFacade.
                    conversation.targetId = group.groupId
                    conversation.name = group.groupName
                    conversation.avatar = group.groupAvatar
                    callback?.invoke()
                }
            }
        }
    }

    suspend fun ensureConversationsUserInfo(conversations: List<IMConversationData>?) {
        if (conversations == null) return
        // All lookups share one IO context and run one after another, so a slow request delays the
        // conversations after it.
        withContext(Dispatchers.IO) {
            for (conversation in conversations) {
                ensureUserInfo(conversation)
            }
        }
    }

}
