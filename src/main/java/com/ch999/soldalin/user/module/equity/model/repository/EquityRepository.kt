/*
 * Fetches the equity summary and one page of equity detail records from two endpoints under the
 * inherited base URL, and returns each response as a Result.
 */
package com.ch999.soldalin.user.module.equity.model.repository

import app.util4.ServerConfig
import com.ch999.soldalin.base.bean.PagingBean
import com.ch999.soldalin.user.module.equity.model.EquityData
import com.ch999.soldalin.user.module.equity.model.EquityTitleData
import com.google.gson.reflect.TypeToken
import http.HttpClient
import java.lang.reflect.Type

class EquityRepository : ServerConfig() {

    suspend fun getEquityTitleData(): Result<EquityTitleData> {
        val type = EquityTitleData::class.java
        return HttpClient.getAs<EquityTitleData>(type, "${this.getBaseUrl()}/sys/tenant/benefits-value/v1")
            .awaitResult()
    }

    suspend fun getEquityData(i: Int): Result<PagingBean<EquityData>> {
        // TypeToken keeps the full generic type PagingBean<EquityData>, which a class literal
        // would erase; i is sent as the "current" parameter, the requested page.
        val type: Type = object : TypeToken<PagingBean<EquityData>>() {}.type
        return HttpClient.getAsType<PagingBean<EquityData>>("${this.getBaseUrl()}/sys/tenant/benefits-value/detail/v1", type)
            .setParams(
                mapOf<String, Any?>("current" to i)
            ).awaitResult()
    }
}
