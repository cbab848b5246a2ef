package com.ch999.upload.library

import android.content.Context
import android.text.TextUtils
import android.util.Log
import callback2.JsonParser
import callback2.ParsedJsonCallback
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject

/**
 * jsonParser must be non-null. The `!!` throws at construction otherwise.
 */
abstract class UploadResponseCallback<T>(private val context: Context?, jsonParser: JsonParser?) : ParsedJsonCallback<T>(jsonParser!!){
    val stateCode: Int
        get() = responseStateCode

    override fun validateReponse(
            response: String,
            id: Int
    ): String {
        var data: JSONObject?
        var successData: String? = null
        try {
            data = JSON.parseObject(response)
        } catch (e: Exception) {
            data = null
            e.printStackTrace()
        }
        // An unparseable body is logged, and a user-facing error text is returned in place of
        // validated data.
        if (data == null) {
            Log.e("AcmeUploadUtils",
                    "Response is not json data->$response")
            return "数据解析出错，请稍后再试"
        }
        setExtraData(data.toJSONString())
        if (data.containsKey("data")) {
            successData = data.getString("data")
            // An empty "data" value is replaced by the whole body, the same value passed to
            // setExtraData.
            if (TextUtils.isEmpty(successData)) {
                successData = data.toJSONString()
            }
        }

        if (data.containsKey("code")) {
            val code = data.getIntValue("code")
            setRequestCode(code)
            var msg = data.getString("userMsg")
            // fall back to "msg" when no user-facing message is given
            if (TextUtils.isEmpty(msg)) {
                msg = data.getString("msg") ?: ""
            }
            setExtraMsg(msg)
            // Codes 0 and 2004 both count as success, but only when a "data" key was present.
            // Otherwise the message is returned.
            if ((code == 0 || code == 2004) && successData != null) {
                setValidateData(successData)
            } else {
                // A failing code without userMsg or msg still fails, with a generic message.
                return if (TextUtils.isEmpty(msg) && code != 0 && code != 2004) "请求失败" else msg
            }
        }
        // Also reached when the response has no "code" key at all.
        return "error_msg_validate_onSuccess"
    }
}
