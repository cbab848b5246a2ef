/*
 * Fetches and saves report data under the server base URL, each call suspending until its Result
 * arrives.
 */
package com.ch999.soldalin.base.pjt.model.repository

import com.ch999.soldalin.base.pjt.model.data.PjtParams
import com.ch999.soldalin.base.pjt.model.data.PjtReportData
import app.util4.ServerConfig
import http.HttpClient

class PjtRepository : ServerConfig() {

    suspend fun getReportInfo(params: PjtParams): Result<PjtReportData> {
        // Only queryParams are sent; reportNo and templateToken are not used here.
        val request = HttpClient.getAs(
            PjtReportData::class.java,
            "${getBaseUrl()}/recover/recover-stock/getReportPic/v1"
        ).setParams(params.queryParams)
        return request.awaitResult()
    }
    
    suspend fun saveReportInfo(data: PjtReportData): Result<Any> {
        // Posts the whole report, tokens included, as the request body.
        val request = HttpClient.postAs(
            Any::class.java,
            "${getBaseUrl()}/recover/recover-stock/saveReportPic/v1"
        ).setBody(data)
        return request.awaitResult()
    }
    
}
