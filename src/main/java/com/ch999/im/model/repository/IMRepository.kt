/*
 * Wraps the IM service's HTTP endpoints, each reached under a base URL built from
 * AppConfig.moaUrl. Every method builds a request with HttpClient, adds query parameters and
 * executes it, either handing the outcome to an ApiCallback or, for suspend functions, returning a
 * kotlin.Result. List responses are described by a Gson TypeToken so the element type survives
 * generic erasure. Only the suspend getUserInfo does more than the request: on success it writes
 * the user into the cache repository on the IO dispatcher. No state is kept between calls.
 */
package com.ch999.im.model.repository

import app.net.callback.ApiCallback
import app.upload3.FileNameCodec
import com.torvinor.bauhinia.db.IMessage
import com.torvinor.bauhinia.entity.IMMyMessage
import com.ch999.im.model.data.RecalledMsgIds
import com.ch999.im.model.data.UnReadMsgIds
import com.ch999.im.realm.`object`.IMUserInfo
import app.common.AppConfig
import app.chat.di.ChatServiceLocator
import http.HttpClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.google.gson.reflect.TypeToken

class IMRepository {

    /**
     * A getter, not a stored field, so the base is rebuilt from AppConfig.moaUrl on each call and
     * follows any change to it.
     */
    private val IM_BASE_URL
        get() = AppConfig.moaUrl + "/neo-imservice/api"

    private val mockIMBaseUrl
        get() = "https://im-mock.example/neo-imservice/api"

    fun getUserInfo(loginName: String?, uid: String?, callback: ApiCallback<IMUserInfo>) {
        // The login name passes through FileNameCodec.encodeFileName before becoming the userName
        // query; uid is sent as given.
        HttpClient.getAs(IMUserInfo::class.java, url = "${IM_BASE_URL}/common/getUserInfo")
            .setQuery("userName", FileNameCodec.encodeFileName(loginName))
            .setQuery("uid", uid)
            .executeAsync(callback)
    }

    suspend fun getUserInfo(loginName: String?, uid: Long?): kotlin.Result<IMUserInfo> {
        val request = HttpClient.getAs(IMUserInfo::class.java, url = "${IM_BASE_URL}/common/getUserInfo")
            .setQuery("userName", FileNameCodec.encodeFileName(loginName))
            .setQuery("uid", uid)
        // The cache write runs only on success and finishes before the result is returned; a
        // failed Result comes back unchanged with nothing stored.
        return request.executeAsync().onSuccess {
            // Store the fetched user info locally off the calling thread
            withContext(Dispatchers.IO) {
                ChatServiceLocator.userCacheRepository.insertFrom(it)
            }
        }
    }

    fun getStaffUnreadMsg(callback: ApiCallback<List<UnReadMsgIds>>) {
        // The anonymous TypeToken subclass keeps List<UnReadMsgIds> with its type argument, which
        // a plain class literal would lose, so Gson can build the list elements.
        val type = object : TypeToken<List<UnReadMsgIds>>() {}.type
        HttpClient.getAsType<List<UnReadMsgIds>>(url = IM_BASE_URL + "/common/getStaffUnreadMsg", typeOfT = type)
            .executeAsync(callback)
    }

    fun getStaffRecalledMsg(resultCallback: ApiCallback<RecalledMsgIds>) {
        HttpClient.getAs(RecalledMsgIds::class.java, url = "${IM_BASE_URL}/messageTools/get/recalled/messages/v1")
            .setQuery("userType", 1)
            .executeAsync(resultCallback)
    }

    suspend fun getMsgHistoryByUuid(uuids: String): kotlin.Result<List<IMMyMessage>> {
        val type = object : TypeToken<List<IMMyMessage>>() {}.type
        // A POST whose only data is the uuids query parameter, sent as one string exactly as
        // passed in.
        return HttpClient.postWithType<List<IMMyMessage>>(
            url = IM_BASE_URL + "/msgHistory/oa/getMsgHistoryByUUID/v1",
            typeOfT = type
        )
            .setQuery("uuids", uuids)
            .executeAsync()
    }

    suspend fun getHistoryMsg(beginTime: Long, size: Int, targetId: String): kotlin.Result<List<IMMyMessage>> {
        val type = object : TypeToken<List<IMMyMessage>>() {}.type
        // All three parameters are forwarded unchanged; no checks on beginTime or size happen
        // here.
        return HttpClient.getAsType<List<IMMyMessage>>(
            url = IM_BASE_URL + "/chatLog/newIM/msg/oa/history",
            typeOfT = type
        )
            .setQuery("beginTime", beginTime)
            .setQuery("size", size)
            .setQuery("targetId", targetId)
            .executeAsync()
    }

    suspend fun deleteMessage(message: IMessage): kotlin.Result<Any> {
        // The body is read as Any and not interpreted; the message's uuid is the single msgIds
        // value sent.
        return HttpClient.postAs(Any::class.java, url = "${IM_BASE_URL}/messageTools/delete/messages/v1")
            .setQuery("userType", "1")
            .setQuery("msgIds", message.uuid)
            .executeAsync()
    }

    suspend fun recallMessage(message: IMessage): kotlin.Result<Any> {
        // Same request shape as deleteMessage, differing only in the endpoint path.
        return HttpClient.postAs(Any::class.java, url = "${IM_BASE_URL}/messageTools/recall/messages/v1")
            .setQuery("userType", "1")
            .setQuery("msgIds", message.uuid)
            .executeAsync()
    }

}
