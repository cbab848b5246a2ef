package com.soldalin.call.calling.model.repository

import com.soldalin.call.calling.model.data.CallTaskDetailData
import app.util4.ServerConfig
import http.HttpClient

class CallTaskDetailRepository : ServerConfig() {

    /**
     * 任务详情
     *
     * @param poolId
     */
    suspend fun getCallTaskDetail(poolId: String): Result<CallTaskDetailData> {
        // poolId goes in a query parameter, the same way getCallUniqueId sends it.
        return HttpClient.getAs(CallTaskDetailData::class.java, "${getBaseUrl()}/call/app/task/detail/v1")
            .setQuery("poolId", poolId)
            .awaitResult()
    }

    /**
     * 保存备注
     *
     * @param params
     */
    suspend fun saveRemark(params: Map<String, String>): Result<Any> {
        // params become the POST body; the response is read as Any.
        return HttpClient.postAs(Any::class.java, "${getBaseUrl()}/call/app/remark/v1").setBody(params).awaitResult()
    }

}
