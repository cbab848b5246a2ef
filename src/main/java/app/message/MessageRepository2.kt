/*
 * Wraps the HTTP endpoints for push messages and announcements. It uses two request styles:
 * DownloadRequestBuilder calls are tagged with a Context and report through a
 * JsonResponseValidator callback, and HttpClient.getAs calls push their result into a
 * MutableLiveData. Message endpoints build their URLs from baseUrl, while announcement endpoints
 * add their own paths to AppConfig.moaUrl. The class keeps no state of its own.
 */
package app.message

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.common.AppConfig
import app.common.JsonResponseValidator
import app.network.DownloadRequestBuilder
import com.ch999.soldalin.base.bean.PagingBean
import com.ch999.soldalin.message.bean.ListMessage
import com.ch999.soldalin.message.bean.ListNotice
import com.ch999.soldalin.message.bean.MessageNotificationBean
import com.ch999.soldalin.message.bean.NoticeHeadTypeData
import com.ch999.soldalin.message.bean.NoticeSearchTypeData
import com.google.gson.Gson
import http.HttpClient

class MessageRepository2 {
    /**
     * The body is a JSON object whose ids field holds a one-element list; for example, msgId "42"
     * is sent as {"ids":["42"]}.
     */
    fun readMessages(context: Context, msgId: String, resultCallback: JsonResponseValidator<Any>) {
        DownloadRequestBuilder().post().withUrl(baseUrl + "/read-messages/v1")
            .setTextContent(
                Gson().toJson(
                    HashMap<String?, Any?>().also {
                        it["ids"] = mutableListOf(msgId)
                    }
                )
            )
            .withTag(context)
            .build()
            .enqueue(resultCallback)
    }

    /**
     * Type 3 is sent as the body {"type":3}, which marks messages by type rather than by id.
     */
    fun readMessagesByType(context: Context, type: Int, resultCallback: JsonResponseValidator<Any>) {
        DownloadRequestBuilder().post().withUrl(baseUrl + "/read-messages-by-type/v1")
            .setTextContent(
                Gson().toJson(
                    HashMap<String?, Any?>().also {
                        it["type"] = type
                    }
                )
            )
            .withTag(context)
            .build()
            .enqueue(resultCallback)
    }

    /**
     * toMutableMap makes a copy, so the builder gets its own map and not the caller's.
     */
    fun getMessages(context: Context, params: Map<String, String>, resultCallback: JsonResponseValidator<PagingBean<ListMessage>>) {
        DownloadRequestBuilder()
            .get()
            .withUrl(baseUrl + "/get-messages/v1")
            .addParams(params.toMutableMap())
            .withTag(context)
            .build()
            .enqueue(resultCallback)
    }

    fun getMessagesByApp(
        context: Context,
        type: Int,
        current: Int,
        size: Int,
        status: Int,
        resultCallback: JsonResponseValidator<MessageNotificationBean>
    ) {
        // All four values go out as request parameters; for example, type 1, current 1, size 20
        // and status 0 ask for page 1 with 20 items.
        DownloadRequestBuilder().get().withUrl(baseUrl + "/get-messages-app/v1")
            .addParam("type", type)
            .addParam("current", current)
            .addParam("size", size)
            .addParam("status", status)
            .withTag(context)
            .build()
            .enqueue(resultCallback)
    }

    /**
     * The map entries become request parameters, and the parsed result or failure is delivered
     * through liveData rather than a callback.
     */
    fun getAnnounceHeader(map: Map<String, String>, liveData: MutableLiveData<Result<NoticeHeadTypeData>>) {
        HttpClient.getAs(NoticeHeadTypeData::class.java, AppConfig.moaUrl + "/small-oa/app/api/main-page/get-announce-header/v1")
            .setParams(map)
            .bindResult(liveData)
    }

    /**
     * The caller has to supply the JSON body already serialized; it is sent unchanged.
     */
    fun getAnnounceList(context: Context, json: String, resultCallback: JsonResponseValidator<PagingBean<ListNotice>>) {
        DownloadRequestBuilder().post().withUrl(AppConfig.moaUrl + "/small-oa/sys/announce/app/announce-list/v3")
            .setTextContent(json)
            .withTag(context)
            .build()
            .enqueue(resultCallback)
    }

    /**
     * No parameters are sent; the result arrives through liveData.
     */
    fun getAnnounceSearchItems(liveData: MutableLiveData<Result<NoticeSearchTypeData>>) {
        HttpClient.getAs(NoticeSearchTypeData::class.java, AppConfig.moaUrl + "/small-oa/app/api/main-page/get-announce-search-items/v1")
            .bindResult(liveData)
    }

    /**
     * The getter reads AppConfig.moaUrl on every access, so a changed moaUrl applies to the next
     * request. For base M, readMessages posts to M + "/small-oa/push-message/read-messages/v1".
     */
    val baseUrl: String
        get() = AppConfig.moaUrl + "/small-oa/push-message"
}
