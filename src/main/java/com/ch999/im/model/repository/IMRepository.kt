package com.ch999.im.model.repository

import com.ch999.soldalin.base.request.ResultCallback
import codec.Codec
import com.torvinor.bauhinia.db.IMessage
import com.torvinor.bauhinia.entity.IMMyMessage
import com.ch999.im.model.data.RecalledMsgIds
import com.ch999.im.model.data.UnReadMsgIds
import com.ch999.im.realm.`object`.IMUserInfo
import app.common.AppConfig
import http.Http
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import store.UserInfoStore
import xq.a_2

class IMRepository {

    /**
     * This is a getter, so the base URL is re-read from AppConfig on every request.
     */
    private val IM_BASE_URL
        get() = AppConfig.moaUrl + "/neo-imservice/api"

    private val mockIMBaseUrl
        get() = "https://im-mock.example/neo-imservice/api"

    fun getUserInfo(loginName: String?, uid: String?, callback: ResultCallback<IMUserInfo>) {
        Http.get(IMUserInfo::class.java, url = "${IM_BASE_URL}/common/getUserInfo")
            .setStringParams("userName", Codec.encode(loginName))
            .setStringParams("uid", uid)
            .setRequestListener(callback)
    }

    suspend fun getUserInfo(loginName: String, uid: Long?): kotlin.Result<IMUserInfo> {
        val request = Http.get(IMUserInfo::class.java, url = "${IM_BASE_URL}/common/getUserInfo")
            .setStringParams("userName", Codec.encode(loginName))
            .setStringParams("uid", uid)
        // Only a successful fetch is saved, on the IO dispatcher. A failure is returned without
        // saving. An exception from save escapes onSuccess and is not captured in the Result.
        return request.runCatching().onSuccess {
            // Store the fetched user info locally off the calling thread
            withContext(Dispatchers.IO) {
                UserInfoStore.getInstance().save(it)
            }
        }
    }

    fun getStaffUnreadMsg(callback: ResultCallback<List<UnReadMsgIds>>) {
        // An anonymous subclass is used so the List element type survives erasure in the type
        // passed to getForType.
        val type = object : a_2<List<UnReadMsgIds>>() {}.type
        Http.getForType<List<UnReadMsgIds>>(url = IM_BASE_URL + "/common/getStaffUnreadMsg", type = type)
            .setRequestListener(callback)
    }

    fun getStaffRecalledMsg(resultCallback: ResultCallback<RecalledMsgIds>) {
        Http.get(RecalledMsgIds::class.java, url = "${IM_BASE_URL}/messageTools/get/recalled/messages/v1")
            .setStringParams("userType", 1)
            .setRequestListener(resultCallback)
    }

    /**
     * uuids is sent as a single string parameter, unchanged.
     */
    suspend fun getMsgHistoryByUuid(uuids: String): kotlin.Result<List<IMMyMessage>> {
        val type = object : a_2<List<IMMyMessage>>() {}.type
        return Http.postForType<List<IMMyMessage>>(
            url = IM_BASE_URL + "/msgHistory/oa/getMsgHistoryByUUID/v1",
            type = type
        )
            .setStringParams("uuids", uuids)
            .runCatching()
    }

    /**
     * beginTime, size and targetId are sent as given, with no range checks.
     */
    suspend fun getHistoryMsg(beginTime: Long, size: Int, targetId: String): kotlin.Result<List<IMMyMessage>> {
        val type = object : a_2<List<IMMyMessage>>() {}.type
        return Http.getForType<List<IMMyMessage>>(
            url = IM_BASE_URL + "/chatLog/newIM/msg/oa/history",
            type = type
        )
            .setStringParams("beginTime", beginTime)
            .setStringParams("size", size)
            .setStringParams("targetId", targetId)
            .runCatching()
    }

    suspend fun deleteMessage(message: IMessage): kotlin.Result<Any> {
        // Only the message uuid identifies the target, sent as msgIds. Failures come back inside
        // the Result.
        return Http.post(Any::class.java, url = "${IM_BASE_URL}/messageTools/delete/messages/v1")
            .setStringParams("userType", "1")
            .setStringParams("msgIds", message.uuid)
            .runCatching()
    }

    suspend fun recallMessage(message: IMessage): kotlin.Result<Any> {
        return Http.post(Any::class.java, url = "${IM_BASE_URL}/messageTools/recall/messages/v1")
            .setStringParams("userType", "1")
            .setStringParams("msgIds", message.uuid)
            .runCatching()
    }

}
