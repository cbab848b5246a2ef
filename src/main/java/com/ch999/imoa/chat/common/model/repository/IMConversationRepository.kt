/*
 * Declares the conversation operations: loading the full conversation list in three forms (plain,
 * with user info ensured, or mapped to user entries), building a conversation from a user,
 * fetching one, a page or the recent conversations, and clearing, marking all read, checking,
 * pinning or deleting conversations. It extends IMBaseRepository, so implementations reach the IM
 * service base URL through getImApi. Every member except getConversationFromUser suspends and
 * wraps its outcome in a Result.
 */
package com.ch999.imoa.chat.common.model.repository

import com.torvinor.bauhinia.db.model.Conversation
import com.ch999.im.model.data.IMConversationData
import com.ch999.im.realm.`object`.IMUserInfo
import com.ch999.imoa.chat.common.model.data.group.CheckConversationParam
import com.ch999.imoa.chat.common.model.data.user.IMConversationAsUserData
import com.ch999.imoa.chat.message.model.data.MessageConversationData
import com.ch999.imoa.chat.message.model.data.MessageConversationPageData

interface IMConversationRepository : IMBaseRepository {
    /**
     * useFilter defaults to null in all three loaders, so callers can omit it; a supplied
     * predicate takes one IMConversationData and returns a Boolean.
     */
    suspend fun loadAllConversationAndEnsureUserInfo(useFilter: ((IMConversationData) -> Boolean)? = null): Result<List<IMConversationData>>
    suspend fun loadAllConversations(useFilter: ((IMConversationData) -> Boolean)? = null): Result<List<IMConversationData>>
    suspend fun loadAllConversationAndMapToUser(useFilter: ((IMConversationData) -> Boolean)? = null): Result<List<IMConversationAsUserData>>

    /**
     * 根据用户信息生成会话对象
     */
    fun getConversationFromUser(user: IMUserInfo, type: Int): IMConversationData
    suspend fun getConversationByTargetId(talkId: String): Result<MessageConversationData>
    suspend fun getHistoryConversation(page: Int): Result<MessageConversationPageData>
    suspend fun getRecentConversations(ts: Long?): Result<List<MessageConversationData>>
    suspend fun clearConversation(data: Conversation): Result<Boolean>
    suspend fun setAllConversationsRead(): Result<Boolean>
    suspend fun checkConversationAvailability(param: CheckConversationParam): Result<Any?>
    suspend fun toggleConversationTop(data: IMConversationData): Result<Any?>
    suspend fun deleteConversation(data: IMConversationData): Result<Boolean>
}
