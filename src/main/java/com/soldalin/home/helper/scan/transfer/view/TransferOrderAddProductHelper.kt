/*
 * Searches products for a transfer order by posting the helper's request parameters plus the
 * scanned keyword, then turns each raw JSON object into a TransferOrderProductData. The response
 * is first read as a list of JsonObject through ProductListTypeToken, so each item stays available
 * as raw JSON and can also be mapped to the typed class. Rows are shown with
 * TransferOrderProductAdapter, and the server address comes from ServerConfig through getBaseUrl.
 */
package com.soldalin.home.helper.scan.transfer.view

import androidx.appcompat.app.AppCompatActivity
import net.ellazo.BaseUrlProvider
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.soldalin.home.helper.scan.BaseScanAddProductHelper
import com.soldalin.home.helper.scan.model.data.ScanAddProductParam
import com.soldalin.home.helper.scan.transfer.model.data.TransferOrderProductData
import app.scan.ScanAddProductHelperDependency
import http.HttpClient
import com.google.gson.reflect.TypeToken
import app.util4.ServerConfig
import org.json.JSONObject
import app.transfer.order.TransferOrderProductAdapter

class TransferOrderAddProductHelper(
    activity: AppCompatActivity,
    dependency: ScanAddProductHelperDependency,
    param: ScanAddProductParam,
) : BaseScanAddProductHelper<TransferOrderProductData>(activity, dependency, param), BaseUrlProvider {

    override val adapter = TransferOrderProductAdapter(this)

    override fun getBaseUrl(): String = ServerConfig().getBaseUrl()

    override suspend fun searchProducts(keyword: String): Result<List<TransferOrderProductData>> {
        // The keyword goes in as a query parameter, while the body carries param.requestParams().
        val url = getBaseUrl() + "/mkc/stock/scan-product/v1"
        return HttpClient.postWithType<List<JsonObject>>(url, ProductListTypeToken().type)
            .setBody(param.requestParams())
            .setParam("keyword", keyword)
            .awaitResult()
            .mapCatching {
                val gson = Gson()
                it.map { json ->
                    val productData = gson.fromJson(json, TransferOrderProductData::class.java)
                    // The product JSON does not include the code that was scanned, so it is copied
                    // in here.
                    productData.scannedCode = keyword
                    // The raw JSON is kept as an org.json copy next to the typed fields.
                    productData.rawData = JSONObject(json.toString())
                    productData
                }
            }
    }

    /** Captures the generic type of the raw product list response. */
    class ProductListTypeToken : TypeToken<List<JsonObject>>()


}
