/*
 * Posts a search key and special user id to the return/exchange product search endpoint. It then
 * converts each paged record into ReturnExchangeProductData, which carries a JSONObject copy of
 * its source record.
 */
package com.soldalin.home.helper.scan.distribution.model.repository

import app.util4.ServerConfig
import com.google.gson.Gson
import com.soldalin.home.helper.scan.distribution.model.data.ReturnExchangeProductData
import com.soldalin.home.helper.scan.distribution.model.data.ReturnExchangeProductListData
import http.HttpClient
import org.json.JSONObject

class DistributionScanAddProductRepository:ServerConfig() {

    /**
     * 配销退换货-扫码查询产品列表
     */
    suspend fun getReturnExchangeProduct(
        searchKey: String?,
        specialUserId: String?,
    ): Result<List<ReturnExchangeProductData>> {
        // The host comes from ServerConfig's getBaseUrl, and the response body is parsed as a page
        // of raw JsonObject records.
        val request = HttpClient.postAs(ReturnExchangeProductListData::class.java, "${getBaseUrl()}/distribution/returnExchange/scan/productSearch/v1")
            .setParam("searchKey", searchKey)
            .setParam("specialUserId", specialUserId)
        // Result.map does not catch errors, so a Gson exception thrown here propagates out of this
        // call instead of becoming a failed Result.
        return request.awaitResult().map { data ->
            val gson = Gson()
            // If records is null the result is an empty list, not a failure.
            data.records.orEmpty().map { item ->
                gson.fromJson(item, ReturnExchangeProductData::class.java).apply {
                    rawData = JSONObject(item.toString())
                }
            }
        }
    }
}
