/*
 * Wraps the push-message HTTP endpoints, where list queries are GETs with query parameters and
 * read marks are POSTs of a JSON body built with Gson. Each URL is the base path plus a versioned
 * suffix, and each request is tagged with the caller's context and reports through a typed
 * ResultCallback.
 */
package com.ch999.soldalin.message.control

import android.content.Context
import com.ch999.soldalin.base.bean.PagingBean
import com.ch999.soldalin.base.request.API
import com.ch999.soldalin.base.request.ResultCallback
import com.ch999.soldalin.message.bean.ListMessage
import com.ch999.soldalin.message.bean.MessageNotificationBean
import com.ch999.soldalin.message.bean.TypeMessage
import com.google.gson.Gson
import com.gardevex.baselib.http.OkHttpUtils

class MessageControl {
    /**
     * Rebuilt on each call, so the current API.MOA_URL value is used.
     */
    private fun getbaseUrl(): String = "${API.MOA_URL}/small-oa/push-message"

    fun getTypeMessage(
        context: Context,
        userId: String,
        resultCallback: ResultCallback<List<TypeMessage>>
    ) {
        val url = getbaseUrl() + "/get-message-groups/v1"
        OkHttpUtils().get().url(url).param("userId", userId).tag(context).build()
            .execute(resultCallback)
    }

    fun getMessageList(
        context: Context,
        params: Map<String, String>,
        resultCallback: ResultCallback<PagingBean<ListMessage>>
    ) {
        val url = getbaseUrl() + "/get-messages/v1"
        // params receives a mutable copy, so the caller's map is left unchanged.
        OkHttpUtils().get().url(url).params(params.toMutableMap()).tag(context).build()
            .execute(resultCallback)
    }


    fun getNotificationList(
        context: Context,
        type: Int,
        current: Int,
        pageSize: Int,
        status: Int,
        resultCallback: ResultCallback<MessageNotificationBean>
    ) {
        val url = getbaseUrl() + "/get-messages-app/v1"
        // All four paging values go out as query parameters, with pageSize sent under the name
        // size.
        OkHttpUtils().get().url(url).param("type", type).param("current", current)
            .param("size", pageSize).param("status", status).tag(context).build()
            .execute(resultCallback)
    }

    fun massageReadMark(
        context: Context,
        msgId: String,
        resultCallback: ResultCallback<Any>
    ) {
        val url = getbaseUrl() + "/read-messages/v1"
        val params = HashMap<String, Any>()
        // One id is wrapped in a list, so msgId 42 sends {"ids":["42"]}.
        params["ids"]= arrayListOf(msgId)
        OkHttpUtils().postString().url(url).content(Gson().toJson(params)).tag(context).build()
            .execute(resultCallback)
    }

    fun signMessageRead(
        context: Context,
        type: Int,
        resultCallback: ResultCallback<Any>
    ) {
        val url = getbaseUrl() + "/read-messages-by-type/v1"
        val params = HashMap<String, Any>()
        // Marks messages by category instead of by id, so type 3 sends {"type":3}.
        params["type"]=type
        OkHttpUtils().postString().url(url).content(Gson().toJson(params)).tag(context).build()
            .execute(resultCallback)
    }
}
