/*
 * Wraps three server calls, each addressed relative to the base URL that ServerConfig supplies.
 * Fetching the company and area list and switching the logged-in company suspend and return a
 * Result, so callers handle success and failure through it. Setting the default area is sent
 * asynchronously and reports nothing back.
 */
package com.soldalin.inventory.funcmodule.store.model.repository

import app.net.callback.NoOpCallback
import com.ch999.soldalin.base.bean.LoginBean
import com.soldalin.inventory.bean.MultiCompanyAreaListData
import app.util4.ServerConfig
import http.HttpClient

class MultiCompanyStoreRepository : ServerConfig() {

    suspend fun getCompanyStore(): Result<MultiCompanyAreaListData> {
        val baseUrl = this.getBaseUrl()
        // The request body is always the single entry type = 0, and the response is parsed as
        // MultiCompanyAreaListData.
        return HttpClient.postAs(
            MultiCompanyAreaListData::class.java,
            baseUrl + "/app/api/common/multiCompany/areaWithOrganization/v1"
        )
            .setBody(mapOf("type" to 0))
            .awaitResult()
    }

    /**
     * The caller's map becomes the request body as given, null values included; the response is
     * parsed as a LoginBean.
     */
    suspend fun changeCompanyStore(map: Map<String, String?>): Result<LoginBean> {
        val baseUrl = this.getBaseUrl()
        return HttpClient.postAs(
            LoginBean::class.java,
            baseUrl + "/app/api/sys-user/switchMultiCompanyLogin/v1"
        )
            .setBody(map)
            .awaitResult()
    }

    /**
     * Fire-and-forget: the response and any error are dropped by NoOpCallback, so callers get no
     * confirmation. The area id travels as a query parameter, not in the body.
     */
    fun setDefaultStore(areaId: String) {
        val baseUrl = this.getBaseUrl()
        HttpClient.postAs(
            Any::class.java,
            "$baseUrl/sys/area-info/app/setDefaultArea/v1"
        )
            .setQuery("areaId", areaId)
            .executeAsync(object : NoOpCallback<Any>() {
            })
    }
}
