/*
 * Sends the call-client GET requests to paths under getBaseUrl(). They load the initial config, a
 * unique call id for a given request id, and the current online status, and they switch the client
 * online or offline. Each method builds one request, awaits it and returns the outcome wrapped in
 * Result.
 */
package com.soldalin.call.calling.model.repository

import com.soldalin.call.calling.model.data.CallClientData
import com.soldalin.call.calling.model.data.CallOnLineStatusData
import com.soldalin.call.calling.model.data.CallUniqueId
import app.util4.ServerConfig
import http.HttpClient

class CallRepository : ServerConfig() {

    /**
     * 获取初始化相关参数
     */
    suspend fun loadCallParams(): Result<CallClientData> {
        return HttpClient.getAs(CallClientData::class.java, "${getBaseUrl()}/call/app/init/config/v1").awaitResult()
    }

    /**
     * 获取通话唯一标识
     *
     * @param requestId 以 poolId 参数传递
     */
    suspend fun getCallUniqueId(requestId: String): Result<CallUniqueId> {
        // The request id travels as the poolId query parameter, not as a header.
        return HttpClient.getAs(CallUniqueId::class.java, "${getBaseUrl()}/call/app/get/requestId/v1")
            .setQuery("poolId", requestId).awaitResult()
    }

    /**
     * 获取当前在线状态
     */
    suspend fun onLineStatus(): Result<CallOnLineStatusData> {
        return HttpClient.getAs(CallOnLineStatusData::class.java, "${getBaseUrl()}/call/app/online/status/v1")
            .awaitResult()
    }

    /**
     * 上线接口
     */
    suspend fun onLine(): Result<Any> {
        // The response is parsed as Any, so callers can only tell success from failure through the
        // Result, not read a typed payload.
        return HttpClient.getAs(Any::class.java, "${getBaseUrl()}/call/app/online/v1").awaitResult()
    }

    /**
     * 下线接口
     */
    suspend fun offLine(): Result<Any> {
        return HttpClient.getAs(Any::class.java, "${getBaseUrl()}/call/app/offline/v1").awaitResult()
    }

}
