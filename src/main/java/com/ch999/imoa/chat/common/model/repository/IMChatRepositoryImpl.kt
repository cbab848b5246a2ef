/*
 * Implements the chat-message calls as HTTP requests against the IM service base URL. The class
 * implements IMBaseRepository alongside IMChatRepository because the latter does not extend it,
 * and getImApi is needed for every endpoint path. Each method builds a request through HttpClient,
 * attaches query parameters, and suspends in executeAsync, returning its Result. The two history
 * methods pass a Gson TypeToken so the List element type survives erasure and the body is parsed
 * as IMMyMessage items. Recall and delete read the body as plain Any.
 */
package com.ch999.imoa.chat.common.model.repository

import com.torvinor.bauhinia.db.IMessage
import com.torvinor.bauhinia.entity.IMMyMessage
import http.HttpClient
import com.google.gson.reflect.TypeToken

class IMChatRepositoryImpl : IMChatRepository, IMBaseRepository {
    /**
     * The single uuid is sent under the plural query key uuids, and the response is parsed as a
     * list even when it comes from one id.
     */
    override suspend fun getMsgHistoryByUuid(uuid: String): Result<List<IMMyMessage>> {
        return HttpClient.postWithType<List<IMMyMessage>>(
            "${getImApi()}/msgHistory/oa/getMsgHistoryByUUID/v1",
            object : TypeToken<List<IMMyMessage>>() {}.type
        ).setQuery("uuids", uuid).executeAsync()
    }

    /**
     * Recall and delete send identical parameters and differ only in path; the response body is read
     * as Any and passed through.
     */
    override suspend fun recallMessage(iMessage: IMessage): Result<Any?> {
        return HttpClient.postAs(
            Any::class.java,
            "${getImApi()}/messageTools/recall/messages/v1"
        ).setQuery(
            "userType",
            "1"
        ).setQuery("msgIds", iMessage.uuid).executeAsync()
    }

    override suspend fun deleteMessage(iMessage: IMessage): Result<Any?> {
        return HttpClient.postAs(
            Any::class.java,
            "${getImApi()}/messageTools/delete/messages/v1"
        ).setQuery(
            "userType",
            "1"
        ).setQuery("msgIds", iMessage.uuid).executeAsync()
    }

    override suspend fun getHistoryMsg(
        beginTime: Long,
        size: Int,
        targetId: String
    ): Result<List<IMMyMessage>> {
        // All three arguments travel as query parameters on this GET, not as request headers.
        return HttpClient.getAsType<List<IMMyMessage>>(
            "${getImApi()}/chatLog/newIM/msg/oa/history",
            object : TypeToken<List<IMMyMessage>>() {}.type
        ).setQuery("beginTime", beginTime).setQuery("size", size).setQuery(
            "targetId",
            targetId
        ).executeAsync()
    }
}
