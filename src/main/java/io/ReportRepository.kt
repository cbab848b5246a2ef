/*
 * Builds HTTP requests for report, statistics and finance endpoints, each URL joined onto
 * getBaseUrl() from the inherited ServerConfig. Two delivery styles coexist: the load* methods
 * return nothing and push their outcome into a caller-supplied MutableLiveData through bindResult,
 * while the suspend methods hand back a Result through awaitResult for use inside a coroutine.
 * Generic response types such as lists and PageResult cannot be named with ::class.java, so they
 * are described by the TypeToken subclasses in the companion object.
 */
package io

import androidx.lifecycle.MutableLiveData

import com.ch999.report.function.commonreport.model.data.ReportBusinessData
import com.ch999.report.function.commonreport.model.data.ReportBusinessTypeData
import com.ch999.report.function.commonreport.model.data.ReportCategoryData
import com.ch999.report.function.commonreport.model.data.ReportContentData
import com.ch999.report.function.commonreport.model.data.ReportFoundData
import com.ch999.report.function.commonreport.model.data.ReportHeaderCacheItemData
import com.ch999.report.function.commonreport.model.data.ReportHeaderData
import com.ch999.report.function.commonreport.model.data.ReportLinkSearchListData
import com.ch999.report.function.commonreport.model.data.ReportScreenData

import com.google.gson.reflect.TypeToken

import app.util4.ServerConfig

import com.alibaba.fastjson.JSONObject

import http.HttpClient

import app.base.network.withLoadingDialog

import paging.PageResult

import app.common.AppConfig

class ReportRepository : ServerConfig() {

    fun loadScreenParams(
        isCache: Boolean,
        type: String,
        extraParam: String?,
        liveData: MutableLiveData<Result<ReportScreenData>>
    ) {
        val params = mutableMapOf<String, Any>()
        params["type"] = type
        // The backend receives the flag as the integer 1 or 0, not as a boolean.
        params["isCache"] = if (isCache) 1 else 0
        params["multiCompany"] = AppConfig.isMultiCompany
        // extraParam is sent only for cached requests with non-empty text, so isCache=false with
        // extraParam "x" sends just type, isCache=0 and multiCompany.
        if (isCache && !extraParam.isNullOrEmpty()) {
            params["extraParam"] = extraParam
        }
        val req = HttpClient.getAs(
            ReportScreenData::class.java,
            "${getBaseUrl()}/app/api/stat/getStatisticsParamType/v6"
        ).setParams(params)
        // Only cached requests pass through withLoadingDialog; uncached ones bind to liveData
        // without it.
        if (isCache) {
            req.withLoadingDialog()
        }
        // The outcome is written into liveData instead of being returned, so callers observe
        // liveData to get the screen data.
        req.bindResult(liveData)
    }

    suspend fun getReportHeader(params: Map<String, Any>?): Result<ReportHeaderData> {
        return HttpClient.postAs(
            ReportHeaderData::class.java,
            "${getBaseUrl()}/app/api/stat/header/v2"
        )
            .setBody(params)
            .awaitResult()
    }


    fun loadCategories(liveData: MutableLiveData<Result<List<ReportCategoryData>>>) {
        // The list element type is carried by ReportCategoryListToken because type erasure would
        // lose it under a plain class literal.
        HttpClient.getByType<List<ReportCategoryData>>(ReportCategoryListToken().type,
            "${getBaseUrl()}/app/api/stat/getStatisticsType"
        ).bindResult(liveData)
    }

    fun loadRecommends(json: JSONObject, liveData: MutableLiveData<Result<ReportLinkSearchListData>>) {
        HttpClient.postAs(
            ReportLinkSearchListData::class.java,
            "${getBaseUrl()}/app/api/stat/getRecommends"
        )
            .setBody(json)
            .bindResult(liveData)
    }

    fun loadStatisticsData(
        requestMap: Map<String, Any?>,
        liveData: MutableLiveData<Result<ReportContentData>>
    ) {
        // multi-company mode uses the v2 endpoint
        val postfix = if (AppConfig.isMultiCompany) "/v2" else ""
        // This is the only request here that sets its connect, read and write timeouts, all to the
        // same 60_000 value.
        HttpClient.postAs(
            ReportContentData::class.java,
            "${getBaseUrl()}/app/api/stat/getStatisticsData$postfix"
        )
            .setBody(requestMap)
            .setConnectTimeout(60_000)
            .setReadTimeout(60_000)
            .setWriteTimeout(60_000)
            .bindResult(liveData)
    }

    suspend fun getReportHeaderCache(key: String?): Result<ReportHeaderCacheItemData> {
        // The key is passed to setQuery unchanged, including when it is null.
        return HttpClient.getAs(
            ReportHeaderCacheItemData::class.java,
            "${getBaseUrl()}/app/api/stat/getSetting/v1"
        )
            .setQuery("key", key)
            .awaitResult()
    }

    suspend fun saveHeader(params: Map<String, Any>?): Result<ReportHeaderData> {
        return HttpClient.postAs(
            ReportHeaderData::class.java,
            "${getBaseUrl()}/app/api/stat/saveSetting/v1"
        )
            .setBody(params)
            .awaitResult()
    }

    /**
     * Unlike the stat endpoints above, this one goes to a finance path and returns a paged result
     * decoded through ReportFoundTypeToken.
     */
    suspend fun getReportFoundData(params: Map<String, Any?>): Result<PageResult<ReportFoundData>> {
        return HttpClient.postWithType<PageResult<ReportFoundData>>(
            "${getBaseUrl()}/finance/bank-card/bank-card-page/v1",
            ReportFoundTypeToken().type
        )
            .setBody(params)
            .awaitResult()
    }

    /**
     * 业务信息
     */
    suspend fun getReportBusiness(map: Map<String, Any?>): Result<PageResult<ReportBusinessData>> {
        return HttpClient.postWithType<PageResult<ReportBusinessData>>(
            "${getBaseUrl()}/finance/finance-collect/get-special-contact/v2",
            ReportBusinessTypeToken().type
        )
            .setBody(map)
            .awaitResult()
    }

    /**
     * 业务信息类型
     */
    suspend fun getReportBusinessTypeData(map: Map<String, Any?>): Result<List<ReportBusinessTypeData>> {
        // Unlike the POST calls, map is sent with setParams on a GET rather than as a body.
        return HttpClient.getAsType<List<ReportBusinessTypeData>>(
            "${getBaseUrl()}/finance/finance-collect/add-enum/v1",
            ReportBusinessTypeListToken().type
        )
            .setParams(map)
            .awaitResult()
    }

    /**
     * Each token is an empty subclass so that Gson's TypeToken can read the full generic type,
     * such as PageResult<ReportFoundData>, from its superclass at runtime.
     */
    companion object {
        class ReportCategoryListToken : TypeToken<List<ReportCategoryData>>()

        class ReportFoundTypeToken : TypeToken<PageResult<ReportFoundData>>()

        class ReportBusinessTypeToken : TypeToken<PageResult<ReportBusinessData>>()

        class ReportBusinessTypeListToken : TypeToken<List<ReportBusinessTypeData>>()
    }
}
