/*
 * Wraps three calls to the orderMachineCheck admin API. Each call builds its URL from
 * getBaseUrl(), inherited from ServerConfig, and runs as a suspending request that yields a Result
 * of a typed data class. The calls share no state, but startService needs a
 * LanbeDexRegulationData, such as the one getServiceRegulation returns.
 */
package com.ch999.soldalin.order.inspection.regulation.model.repository

import com.ch999.soldalin.order.inspection.regulation.model.data.LanbeDexRecordData
import com.ch999.soldalin.order.inspection.regulation.model.data.LanbeDexRegulationData
import http.HttpClient
import app.util4.ServerConfig

class LanbeDexRegulationRepository : ServerConfig() {
    suspend fun getPausedService(params: Map<String, String>): Result<LanbeDexRecordData> {
        return HttpClient
            .getAs(LanbeDexRecordData::class.java, getBaseUrl() + "/adminApi/app/orderMachineCheck/getPauseServer")
            .setParams(params)
            .executeAsync()
    }

    suspend fun getServiceRegulation(params: Map<String, String>): Result<LanbeDexRegulationData> {
        return HttpClient
            .getAs(LanbeDexRegulationData::class.java, getBaseUrl() + "/adminApi/app/orderMachineCheck/getServer")
            .setParams(params)
            .executeAsync()
    }

    /**
     * The caller's params go in the request body, while serviceId is attached separately through
     * setParam.
     */
    suspend fun startService(data: LanbeDexRegulationData, params: Map<String, String>): Result<LanbeDexRecordData> {
        return HttpClient
            .postAs(LanbeDexRecordData::class.java, getBaseUrl() + "/adminApi/app/orderMachineCheck/startServer")
            .setBody(params)
            .setParam("serviceId", data.serviceId)
            .executeAsync()
    }
}
