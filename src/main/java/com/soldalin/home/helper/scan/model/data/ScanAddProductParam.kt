/*
 * Defines the scan-add parameter contract, plus helpers that build it from a JSON string and pass
 * it between screens as a Serializable Intent extra. readFrom returns a default with type 0 when
 * the bundle lacks a matching extra.
 */
package com.soldalin.home.helper.scan.model.data

import android.content.Intent
import android.os.Bundle
import org.json.JSONException
import org.json.JSONObject
import java.io.Serializable

interface ScanAddProductParam : Serializable {
    companion object {
        const val JSON_NAME_TYPE = "type"
        const val JSON_NAME_LIST = "list"
        const val JSON_NAME_CALLBACK = "callback"

        private const val EXTRA_SCAN_ADD_PRODUCT_PARAM =
            "scanAddProductParam"

        fun parseFrom(param: String?): ScanAddProductParam? {
            if (param.isNullOrEmpty()) {
                return null
            }
            // Malformed JSON yields null through getOrNull, and the returns inside the lambda exit
            // parseFrom directly.
            return kotlin.runCatching {
                val json = JSONObject(param)
                val type = json.optInt(JSON_NAME_TYPE)
                // optInt yields 0 when type is missing, so {"callback":"cb"} returns null while
                // {"type":2,"callback":"cb"} passes.
                if (type == 0) {
                    return null
                }
                val callback = json.optString(JSON_NAME_CALLBACK)
                if (callback.isNullOrEmpty()) {
                    return null
                }
                return DefaultScanAddProductParam(
                    type,
                    callback,
                    param
                )
            }.getOrNull()
        }

        fun readFrom(bundle: Bundle?): ScanAddProductParam {
            return bundle?.getSerializable(
                EXTRA_SCAN_ADD_PRODUCT_PARAM
            ) as? ScanAddProductParam
                ?: DefaultScanAddProductParam(0, "", "")
        }

        fun saveTo(param: ScanAddProductParam, intent: Intent?) {
            intent?.putExtra(EXTRA_SCAN_ADD_PRODUCT_PARAM, param)
        }
    }

    val type: Int
    val rawParam: String
    val rawJsonParam: JSONObject
    val callback: String
    var list: List<ScanAddProductData>?

    /**
     * 使用自定义空回调参数表单参数
     */
    fun requestParams(): Map<String, Any?>

    @Throws(JSONException::class)
    fun toTransferData(): JSONObject

    /**
     * Instance shortcut for the companion saveTo, storing this object under the shared extra key.
     */
    fun saveTo(intent: Intent?) {
        saveTo(this, intent)
    }
}
