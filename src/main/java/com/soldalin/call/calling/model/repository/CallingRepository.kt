/*
 * Posts a CallRecordInfoData as the request body to the record-save path under getBaseUrl() and
 * returns the awaited Result, with the payload typed as Any.
 */
package com.soldalin.call.calling.model.repository

import com.soldalin.call.calling.model.data.CallRecordInfoData
import app.util4.ServerConfig
import http.HttpClient

class CallingRepository : ServerConfig() {

    /**
     * 保存录音
     */
    suspend fun saveRecordInfo(data: CallRecordInfoData): Result<Any> {
        return HttpClient.postAs(Any::class.java, "${getBaseUrl()}/call/app/record/save/v1")
            .setBody(data).awaitResult()
    }

}
