/*
 * Wraps the push-message, quick-entry and IM gateway HTTP endpoints as suspend calls. Each method
 * builds a request, attaches any query parameters and suspends on awaitResult. Most requests
 * target AppConfig.moaUrl. getMessageList also maps its result into MessageListData. No state is
 * kept between calls, so they can run in any order.
 */
package com.ch999.imoa.chat.message.model.repository

import com.ch999.imoa.chat.common.model.repository.IMBaseRepository
import com.ch999.imoa.chat.message.model.data.MemberLevelMap
import com.ch999.imoa.chat.message.model.data.MessageItemData
import com.ch999.imoa.chat.message.model.data.MessageListData
import com.ch999.imoa.chat.message.model.data.toMessageItemData
import com.ch999.soldalin.message.bean.TypeMessage
import app.common.AppConfig
import app.ui2.UserSession
import http.HttpClient
import com.google.gson.reflect.TypeToken

class MessageRepository : IMBaseRepository {
    /**
     * The TypeToken supplies the full generic List type so that elements parse as TypeMessage.
     * Each one is then converted with toMessageItemData, and null is passed as the second
     * MessageListData argument.
     */
    suspend fun getMessageList() = HttpClient
        .getAsType<List<TypeMessage>>(
            "${AppConfig.moaUrl}/small-oa/push-message/get-message-groups/v1",
            object : TypeToken<List<TypeMessage>>() {}.type
        )
        .setQuery("userId", UserSession.getUserId())
        .awaitResult()
        .map { typeMessages ->
            MessageListData(typeMessages.map { it.toMessageItemData() }, null)
        }

    /**
     * All ids go in one userIds parameter, so the caller builds the joined string.
     */
    suspend fun getMemberLevelInfo(userIds: String) = HttpClient
        .getAs<MemberLevelMap>("${AppConfig.moaUrl}/cloudapi_nc/org_service/api/member/bbsxpUsers/getMemberLevelInfo/v2")
        .setQuery("userIds", userIds)
        .awaitResult()

    /**
     * Unlike getMessageList, this sends no userId or other parameter.
     */
    suspend fun setAllMessageRead() = HttpClient
        .postAs<Any>("${AppConfig.moaUrl}/small-oa/push-message/read-messages-all/v1")
        .awaitResult()

    /**
     * Only the item's type is sent; the request carries no on/off flag.
     */
    suspend fun toggleTopMessage(data: MessageItemData) = HttpClient
        .getAs<Any>("${AppConfig.moaUrl}/app/setOnTopMessage")
        .setQuery("type", data.type)
        .awaitResult()

    /**
     * The key here is msgType, not type as in toggleTopMessage.
     */
    suspend fun deleteMessageQuickMenu(data: MessageItemData) = HttpClient
        .getAs<Any>("${AppConfig.moaUrl}/app/DelMessageQuickEntry")
        .setQuery("msgType", data.type)
        .awaitResult()

    /**
     * Delegates to the Int? overload with the item's type.
     */
    suspend fun addMessageQuickMenu(data: MessageItemData) = addMessageQuickMenu(data.type)
    /**
     * A null type is still handed to setQuery.
     */
    suspend fun addMessageQuickMenu(type: Int?) = HttpClient
        .getAs<Any>("${AppConfig.moaUrl}/app/AddMessageQuickEntry")
        .setQuery("msgType", type)
        .awaitResult()

    /**
     * The base comes from getImApi() rather than AppConfig.moaUrl, and no query parameters are
     * added.
     */
    suspend fun cleanUnreadMessage() = HttpClient
        .getAs<Any>("${getImApi()}/gateway/cleanStaffUnreadMsg/v1")
        .awaitResult()

}
