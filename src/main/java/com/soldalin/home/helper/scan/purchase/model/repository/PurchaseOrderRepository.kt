/*
 * Posts a keyword and area id to the scan-product search endpoint and turns the returned JSON
 * array into PurchaseOrderProductData items. Each item also keeps a JSONObject copy of its source
 * element in rawData.
 */
package com.soldalin.home.helper.scan.purchase.model.repository

import app.util4.ServerConfig
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.soldalin.home.helper.scan.purchase.model.data.PurchaseOrderProductData
import http.HttpClient
import org.json.JSONObject
import com.google.gson.reflect.TypeToken

class PurchaseOrderRepository : ServerConfig() {

    suspend fun getPurchaseOrderProductList(
        keyword: String?,
        areaId: String?,
    ): Result<List<PurchaseOrderProductData>> {
        val url = "${getBaseUrl()}/api/product/mall/search/scan-product/v1"
        // TypeToken keeps the generic List<JsonObject> type, which type erasure would otherwise
        // drop at runtime.
        val type = object : TypeToken<List<JsonObject>>() {}.type
        return HttpClient.postWithType<List<JsonObject>>(url, type)
            .setParam("keyword", keyword)
            .setParam("areaId", areaId)
            .executeAsync()
            .mapCatching {
                // Any exception thrown while parsing inside mapCatching becomes a failed Result
                // instead of being thrown.
                val gson = Gson()
                it.map {
                    gson.fromJson(
                        it,
                        PurchaseOrderProductData::class.java
                    )
                        .apply {
                            // Set after parsing because Gson skips the transient rawData field.
                            rawData = JSONObject(it.toString())
                        }
                }
            }
    }

}
