/*
 * Default ScanAddProductParam backed by the raw JSON string, which is parsed on first access into
 * a cached JSONObject that both requestParams and toTransferData read. The cache and list are
 * transient, so after deserialization the JSON is parsed again and list starts as null.
 */
package com.soldalin.home.helper.scan.model.data

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.io.Serializable

data class DefaultScanAddProductParam(
    override val type: Int,
    override val callback: String,
    override val rawParam: String,
) : ScanAddProductParam, Serializable {
    @Transient
    private var _jsonObject: JSONObject? = null

    override val rawJsonParam: JSONObject
        get() = _jsonObject ?: JSONObject(rawParam).also { _jsonObject = it }

    @Transient
    override var list: List<ScanAddProductData>? = null
    override fun requestParams(): Map<String, Any?> {
        val map = mutableMapOf<String, Any?>()
        rawJsonParam.keys().forEach { key ->
            if (key != ScanAddProductParam.JSON_NAME_CALLBACK) {
                map[key] = rawJsonParam.get(key)
            }
        }
        return map
    }

    @Throws(JSONException::class)
    override fun toTransferData(): JSONObject {
        // Removes callback and adds list on the cached object itself, so later requestParams
        // results include the list key.
        rawJsonParam.remove(ScanAddProductParam.JSON_NAME_CALLBACK)
        val list = JSONArray()
        this.list?.forEach {
            (it.rawData)?.let { rawData ->
                rawData.putOpt("count", it.count)
                list.put(rawData)
            }
        }
        rawJsonParam.put(ScanAddProductParam.JSON_NAME_LIST, list)
        return rawJsonParam
    }
}
