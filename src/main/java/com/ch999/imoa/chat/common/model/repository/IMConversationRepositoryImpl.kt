/*
 * Manages chat conversations by pairing HTTP calls to the IM server's session endpoints with local
 * changes made through ImFacade and values kept in preferences. Server actions such as pinning and
 * deleting first make sure the conversation has a targetId, and they change local state only after
 * the request succeeds. Local loading runs on the IO dispatcher, filters out conversations whose
 * cid was already seen and sorts the rest with IMConversationTimeComparator. The loaded list can
 * then have its user info ensured, or be mapped to user data. Clearing a conversation works only
 * on local data and updates the message database, unread count, send-fail records, notifier and
 * drafts in that order.
 */
package com.ch999.imoa.chat.common.model.repository

import com.torvinor.bauhinia.db.model.Conversation
import com.torvinor.bauhinia.tools.ImKitUtils
import com.ch999.im.model.data.IMConversationData
import com.ch999.im.model.data.IMConversationTimeComparator
import com.ch999.im.realm.`object`.IMUserInfo
import com.ch999.imoa.chat.common.model.data.group.CheckConversationParam
import com.ch999.imoa.chat.common.model.data.user.IMConversationAsUserData
import com.ch999.imoa.chat.message.model.data.MessageConversationData
import com.ch999.imoa.chat.message.model.data.MessageConversationPageData
import app.chat.common.ErrorReporter
import app.chat.di.ChatServiceLocator
import app.chat.ConversationUserInfoUpdater
import http.HttpClient
import im.bridge.ImFacade
import com.google.gson.reflect.TypeToken
import preference.PreferenceUtil
import notification.ConversationNotifier
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class IMConversationRepositoryImpl : IMConversationRepository {

    /**
     * 确保IMConversationData内有targetId
     *
     * 返回 targetId
     */
    private suspend fun ensureTargetId(data: IMConversationData): String? {
        // An existing targetId is returned as is, but an empty string counts as missing.
        data.targetId?.takeIf { it.isNotEmpty() }?.let {
            return data.targetId
        }
        // Group chats use the cid as targetId, so cid 42 gives "42". It is written back into data
        // so later calls return early.
        if (data.typeIsAnyGroupChat) {
            data.targetId = data.cid.toString()
            return data.targetId
        }

        ErrorReporter.report("会话没有 targetId，加载 $data")
        // Other chat types look up the user by cid and use userStaffIdWithPrefix. A failed lookup
        // gives null, which is stored in data and then sent as the query value.
        val targetId = ChatServiceLocator.userInfoRepository.getUserInfoByUserUid(data.cid).getOrNull()?.userStaffIdWithPrefix
        data.targetId = targetId
        return targetId
    }

    override suspend fun getHistoryConversation(
        currentPage: Int,
    ): Result<MessageConversationPageData> {
        // Fetches one history page of fixed size 20, passing currentPage to the server unchanged.
        return HttpClient.getAs(MessageConversationPageData::class.java, "${getImApi()}/imSession/newIM/oa/list/v4")
            .setQuery("size", 20)
            .setQuery("currentPage", currentPage)
            .executeAsync()
    }

    override suspend fun getRecentConversations(lastMsgUpdateTime: Long?): Result<List<MessageConversationData>> {
        // The TypeToken keeps the generic list type for deserialization. lastMsgUpdateTime may be
        // null.
        val httpBuilder = HttpClient.getAsType<List<MessageConversationData>>(
            "${getImApi()}/imSession/newIM/oa/list/recentConversations/v2",
            object : TypeToken<List<MessageConversationData>>() {
            }.type)
            .setQuery("lastMsgUpdateTime", lastMsgUpdateTime)
        return httpBuilder.executeAsync()
    }

    override suspend fun checkConversationAvailability(param: CheckConversationParam): Result<Any> {
        return HttpClient.postAs(Any::class.java, "${getImApi()}/imSession/newIM/checkUserMultiGroup/v1")
            .setBody(param)
            .executeAsync()
    }

    override suspend fun toggleConversationTop(data: IMConversationData): Result<Any> {
        // The requested state is the inverse of the current flag. The data object itself is not
        // changed here.
        val isTop = !data.isTop

        return HttpClient.postAs(Any::class.java, "${getImApi()}/messageTools/top/staff/session/v1")
            .setQuery("targetId", ensureTargetId(data))
            .setQuery("action", if (isTop) 1 else 0)
            .executeAsync()
            .onSuccess {
                // Local pin state changes only when the request succeeds, so a failed call leaves
                // it as it was.
                ImFacade.updateConversationIsTop(data, isTop)
            }
    }


    override suspend fun deleteConversation(data: IMConversationData): Result<Boolean> {
        return HttpClient.postAs(Any::class.java, "${getImApi()}/messageTools/delete/staff/session/v1")
            .setQuery("targetId", ensureTargetId(data))
            .executeAsync()
            .onSuccess {
                ErrorReporter.report("请求接口成功，删除会话")
                // The local delete flag is set only on success. The server body is then mapped to
                // true, and a failure passes through unchanged.
                ImFacade.updateConversationIsDelete(data, true)
                ErrorReporter.report("删除会话完成 $data")
            }
            .map { true }
    }

    override suspend fun clearConversation(conversation: Conversation): Result<Boolean> {
        return withContext(Dispatchers.IO) {
            // A missing database or any result other than true counts as failure. That case
            // returns success(false) rather than a failure, so callers must check the boolean.
            val result = ImFacade.getMessageDBByConversationType(conversation.newConversationType)?.clearConversation(conversation.cid)
            if (result != true) {
                ErrorReporter.report("删除本地会话失败")
                return@withContext Result.success(false)
            }

            // Keeps lastMsgTime but clears the last-message fields and sets the unread count to 0.
            ImFacade.updateConversationLastMessage(conversation.cid, conversation.lastMsgTime, null, null, null, 0)
            // Subtracts only when the stored total covers this conversation's unread count, so the
            // total never goes negative. A total of 5 with 3 unread becomes 2, while a total of 2
            // with 3 unread stays 2.
            if (PreferenceUtil.getInt("UnReadMsgCount") >= conversation.unreadCount){
                PreferenceUtil.putInt("UnReadMsgCount", PreferenceUtil.getInt("UnReadMsgCount") - conversation.unreadCount)
            }
            // Send-fail records and drafts are keyed by rowid, while the notifier is given the
            // cid.
            ImKitUtils.checkAndRemoveSendFail(conversation.rowid.toString())
            ConversationNotifier.getInstance().onConversationCleared(PreferenceUtil.getLong("currentUid").toString(), conversation.cid.toString())
            var draftForConv: MutableMap<String, String>? = PreferenceUtil.getMap("draftForConv")
            // The draft map is written back only when it had an entry for this conversation.
            if (draftForConv?.containsKey(conversation.rowid.toString()) == true) {
                draftForConv.remove(conversation.rowid.toString())
                PreferenceUtil.putMap("draftForConv", draftForConv)
            }

            ErrorReporter.report("清除本地会话完成")
            return@withContext Result.success(true)
        }
    }

    override suspend fun loadAllConversationAndEnsureUserInfo(predicate: ((IMConversationData) -> Boolean)?): Result<List<IMConversationData>> {
        return withContext(Dispatchers.IO) {
            // User info is ensured only as a side effect on success, and the list is returned
            // unchanged.
            loadAllConversations(predicate).onSuccess {
                ConversationUserInfoUpdater.ensureConversationsUserInfo(it)
            }
        }
    }

    override suspend fun loadAllConversationAndMapToUser(predicate: ((IMConversationData) -> Boolean)?): Result<List<IMConversationAsUserData>> {
        return withContext(Dispatchers.IO) {
            // mapCatching turns any exception from ensuring user info or mapping into a failed
            // Result.
            loadAllConversations(predicate).mapCatching {
                ConversationUserInfoUpdater.ensureConversationsUserInfo(it)

                it.map { data ->
                    ChatServiceLocator.navigator.toAsUserData(data)
                }
            }
        }
    }

    override suspend fun getConversationByTargetId(targetId: String): Result<MessageConversationData> {
        return HttpClient.postWithType<List<MessageConversationData>>(
            "${getImApi()}/imSession/newIM/listConversationByTargetId/v1",
            // 接口返回，但其实应该只有1项
            object : TypeToken<List<MessageConversationData>>() {}.type)
            .setQuery("targetIds", targetId)
            .executeAsync()
            .mapCatching {
                // first() throws on an empty list, which mapCatching turns into a failure. Any
                // extra items are ignored.
                it.first()
            }
    }

    override suspend fun loadAllConversations(predicate: ((IMConversationData) -> Boolean)?): Result<List<IMConversationData>> {
        return withContext(Dispatchers.IO) {
            try {
                // Tracks cids already added, so only the first conversation with a given cid is
                // kept.
                val cidSet = LinkedHashSet<Long>()

                val result: MutableList<IMConversationData> = ArrayList()
                ImFacade.loadAllAvailableConversations().forEach {
                    // A null predicate keeps every conversation. Only an explicit false drops one.
                    if (predicate?.invoke(it) == false) {
                        return@forEach
                    }

                    // 避免重复
                    if (it.cid in cidSet) {
                        return@forEach
                    }

                    cidSet.add(it.cid)
                    result.add(it)
                }

                // Sorting runs after filtering, so only the kept conversations are ordered.
                result.sortWith(IMConversationTimeComparator())

                return@withContext Result.success(result)
            } catch (e: Throwable) {
                // Any Throwable from loading, the predicate or sorting is returned as a failure
                // instead of being thrown.
                return@withContext Result.failure(e)
            }
        }
    }

    override suspend fun setAllConversationsRead(): Result<Boolean> {
        return withContext(Dispatchers.Default) {
            // Runs on the Default dispatcher and always reports success(true).
            ImFacade.updateAllConversationsAsRead()

            Result.success(true)
        }
    }


    override fun getConversationFromUser(user: IMUserInfo, type: Int): IMConversationData {
        // Name and avatar are copied from the user onto an empty conversation built from the
        // user's uid and the given type.
        val conversationData = IMConversationData.newEmptyData(user.uid, type)
        conversationData.name = user.displayName
        conversationData.avatar = user.userAvatar
        return conversationData
    }
}
