/*
 * Fetches temporary clock-in data from the attendance server, building each URL on getBaseUrl.
 * getTemporaryReason turns the reason list into dialog beans, while getTemporaryType and
 * temporaryClock return the parsed response as it comes. getTemporaryType sends a GET with query
 * parameters, and temporaryClock sends a POST with a body.
 */
package com.soldalin.home.temporary.model.repository

import com.ch999.soldalin.base.bean.CommonDialogtBean
import com.soldalin.home.temporary.model.data.TemporaryClockResultData
import com.soldalin.home.temporary.model.data.TemporaryReasonData
import com.soldalin.home.temporary.model.data.TemporaryTypeData
import app.util4.ServerConfig
import http.HttpClient

class TemporaryRepository : ServerConfig() {

    suspend fun getTemporaryReason(): Result<List<CommonDialogtBean>> {
        HttpClient.getAs(
            TemporaryReasonData::class.java,
            "${getBaseUrl()}/attendance/attendance-temporary-reason/getReasons"
        ).executeAsync().onSuccess {
            // This returns from the whole method, not just the lambda; a null reason list becomes
            // an empty list rather than a failure.
            return kotlin.runCatching {
                it.reason?.map { item ->
                    CommonDialogtBean(item.label, item.value)
                } ?: ArrayList()
            }
        }.onFailure {
            // Request errors pass through unchanged.
            return Result.failure(it)
        }
        return Result.failure(Exception())
    }

    suspend fun getTemporaryType(map: Map<String, Any>): Result<TemporaryTypeData> {
        return HttpClient.getAs(
            TemporaryTypeData::class.java,
            "${getBaseUrl()}/attendance/attendance-temporary-clock/leaveOrBack/v1"
        ).setParams(map)
            .executeAsync()
    }

    /** 临时打卡 */
    suspend fun temporaryClock(map: Map<String, Any>): Result<TemporaryClockResultData> {
        return HttpClient.postAs(
            TemporaryClockResultData::class.java,
            "${getBaseUrl()}/attendance/attendance-temporary-clock/temporaryClock/v1"
        ).setBody(map)
            .executeAsync()
    }
}
