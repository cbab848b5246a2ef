/*
 * Turns the raw JSON product list a subclass fetches into scan-add product data for the base
 * helper. searchProducts awaits requestProductJsons, then parses each JsonObject through
 * parseProductData using one shared Gson instance, and attaches a fresh JSONObject copy of the
 * source as rawData. The adapter property just forwards to getProductSource, so unless a subclass
 * overrides that method the adapter is null.
 */
package com.soldalin.home.helper.scan.common.view

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.soldalin.home.helper.scan.BaseScanAddProductHelper
import com.soldalin.home.helper.scan.common.model.data.CommonScanAddProductData
import com.soldalin.home.helper.scan.model.data.CountLimitedScanAddProductData
import home.scan.DefaultCountLimitedScanAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import org.json.JSONObject

/**
 * 扫码新增产品通用辅助类。
 *
 * 子类只需实现 [requestProductJsons]，本类会将返回的每条 JSON
 * 转换为 [CountLimitedScanAddProductData]（默认解析为 [CommonScanAddProductData]）。
 */
abstract class CommonScanAddProductHelper protected constructor() : BaseScanAddProductHelper<CountLimitedScanAddProductData>(null, null, null) {

    /**
     * The getter calls getProductSource on every read instead of caching, so an override may
     * return a different adapter over time.
     */
    override val adapter: BaseQuickAdapter<*, *>?
        // 返回 getProductSource() 提供的适配器。
        get() {
            return getProductSource()
        }

    /**
     * 默认返回 null，子类可覆写。
     */
    open fun getProductSource(): DefaultCountLimitedScanAdapter<CountLimitedScanAddProductData>? {
        return null
    }

    /**
     * 子类返回接口原始 JSON 列表（List<JsonObject>，可为 null）。
     * 本类统一使用 Gson 将其转换为 [CountLimitedScanAddProductData] 列表。
     */
    abstract suspend fun requestProductJsons(searchKey: String?): Result<List<JsonObject>?>

    /**
     * 将单条 JsonObject 转换为 [CountLimitedScanAddProductData]。
     * 默认使用 Gson 解析为 [CommonScanAddProductData]；
     * 如果接口字段与 [CommonScanAddProductData] 差异较大，子类可覆写本方法自定义解析。
     */
    open fun parseProductData(gson: Gson, json: JsonObject): CountLimitedScanAddProductData {
        // An override must return a non-null object, because searchProducts writes rawData on it
        // right after.
        return gson.fromJson(json, CommonScanAddProductData::class.java)
    }

    override suspend fun searchProducts(searchKey: String?): Result<List<CountLimitedScanAddProductData>?> {
        // mapCatching turns any exception from parsing into a failed Result, while a failure from
        // requestProductJsons passes through untouched.
        return requestProductJsons(searchKey).mapCatching { results ->
            val gson = Gson()
            // A null list stays null rather than becoming empty, and an empty list gives an empty
            // result.
            results?.map { json ->
                val productData = parseProductData(gson, json)
                // 保留原始 JSON。
                productData.rawData = JSONObject(json.toString())
                productData
            }
        }
    }
}
