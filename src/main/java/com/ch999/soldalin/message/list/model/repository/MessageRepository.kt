/*
 * Wraps the message list's server calls as suspend functions. Each one builds a single request
 * through RequestFactory, adds its parameters and returns the awaited Result. Conversation calls
 * use the IM service path on AppConfig.moaUrl, while the group and read-all calls use the
 * push-message path on the same host. The class holds no state, so the calls can run in any order.
 */
package com.ch999.soldalin.message.list.model.repository

import com.torvinor.bauhinia.db.model.Conversation
import com.ch999.soldalin.message.bean.TypeMessage
import com.ch999.soldalin.message.list.model.data.IMConversationPageData
import com.ch999.soldalin.message.list.model.data.IMMyConversation
import codec.IdCodec
import app.common.AppConfig
import request.RequestFactory
import session.SessionUtils
import user.UserInfo
import xq.a_2

class MessageRepository {

    /**
     * A computed getter, so a change to AppConfig.moaUrl applies to the next request.
     */
    private val IM_BASE_URL: String get() = AppConfig.moaUrl + "/neo-imservice/api"

    private val mockIMBaseUrl: String get() = "https://im-mock.example/neo-imservice/api"

    /**
     * The page size is fixed at 20, and currentPage is sent unchanged.
     */
    suspend fun getHistoryConversation(currentPage: Int): Result<IMConversationPageData> {
        return RequestFactory.get(
            IMConversationPageData::class.java,
            "$IM_BASE_URL/imSession/newIM/oa/list/v3"
        )
            .param("size", 20)
            .param("currentPage", currentPage)
            .await()
    }

    /**
     * The caller's lastMsgUpdateTime is the only parameter sent.
     */
    suspend fun getRecentConversations(lastMsgUpdateTime: Long?): Result<List<IMMyConversation>> {
        return RequestFactory.get(
            "$IM_BASE_URL/imSession/newIM/oa/list/recentConversations/v1",
            object : a_2<List<IMMyConversation>>(){}.type
        )
            .param("lastMsgUpdateTime", lastMsgUpdateTime)
            .await()
    }

    suspend fun getMessageGroupList(): Result<List<TypeMessage>> {
        return RequestFactory.get(
            AppConfig.moaUrl + "/small-oa/push-message/get-message-groups/v1",
            object : a_2<List<TypeMessage>>() {}.type
        )
            .param("userId", UserInfo.getUserId())
            .await()
    }

    /**
     * The action is the inverse of the current pinned state: 1 when the conversation is not on top
     * and 0 when it is, so each call flips it.
     */
    suspend fun toggleConversationTop(conversation: Conversation): Result<Any> {
        return RequestFactory.post(
            Any::class.java,
            "${IM_BASE_URL}/messageTools/top/staff/session/v1"
        )
            .param("targetId", IdCodec.encode(conversation.targetId))
            .param("action", if (SessionUtils.isTop(conversation)) 0 else 1)
            .await()
    }

    /**
     * Clears unread counts on the IM gateway with a GET and no parameters.
     */
    suspend fun cleanUnreadMessage(): Result<Any> {
        return RequestFactory.get(
            Any::class.java,
            "${IM_BASE_URL}/gateway/cleanStaffUnreadMsg/v1"
        )
            .await()
    }

    /**
     * Marks push messages read on the push-message service.
     */
    suspend fun setAllMessageRead(): Result<Any> {
        return RequestFactory.post(
            Any::class.java,
            "${AppConfig.moaUrl}/small-oa/push-message/read-messages-all/v1"
        )
            .await()
    }

    /**
     * Like the top toggle, the conversation is identified by its targetId passed through
     * IdCodec.encode.
     */
    suspend fun deleteConversation(conversation: Conversation): Result<Any> {
        return RequestFactory.post(
            Any::class.java,
            "$IM_BASE_URL/messageTools/delete/staff/session/v1"
        ).param("targetId", IdCodec.encode(conversation.targetId))
            .await()
    }
}
