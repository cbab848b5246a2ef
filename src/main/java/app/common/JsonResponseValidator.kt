/*
 * Validates raw responses for ParsedJsonCallback subclasses in the same way as
 * ActivityResponseValidator. It parses the JSON, records extraData, requestCode and extraMsg, and
 * treats codes 0 and 2004 as success. Unlike that class, it logs out with the constructor's
 * context and also handles code 1004.
 */
package app.common

import android.content.Context
import android.text.TextUtils
import app.util4.AppUtils
import app.util4.DialogUtils2
import callback2.JsonParser
import callback2.ParsedJsonCallback
import com.alibaba.fastjson.JSONObject as JsonObject
import json.JsonUtils
import app.calling.ui.Logger2
import common.StringUtils

/**
 * JSON 响应校验回调基类，统一处理 code/msg 等错误码以及登出逻辑。
 */
abstract class JsonResponseValidator<T>(protected val context: Context?, parser: JsonParser?) :
    ParsedJsonCallback<T>(parser!!) {
    override fun validateReponse(response: String, id: Int): String {
        var results: String? = null
        var json: JsonObject? = null
        try {
            json = JsonUtils.parseObject(response)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (json == null) {
            Logger2.log("Response is not json data->$response")
            return "数据解析出错，请稍后再试"
        }

        extraData = json.toJSONString()

        if (json.containsKey("data")) {
            results = json.getString("data")
            // Null or empty data falls back to the whole JSON text.
            if (TextUtils.isEmpty(results)) {
                results = json.toJSONString()
            }
        }

        if (json.containsKey("code")) {
            val code = json.getIntValue("code")
            requestCode = code
            var message = json.getString("userMsg")
            if (StringUtils.isEmpty(message)) {
                message = json.getString("msg")
            }
            if (code == 1000) {
                AppUtils.logout(context, message!!)
                return "鉴别失败，需要重新登录"
            } else if (code == 1004) {
                // Code 1004 shows a dialog built from the dialog field when that field is present.
                // It always returns the truncation marker and sets neither extraMsg nor
                // validateData.
                if (json.containsKey("dialog")) {
                    DialogUtils2.showDialogFromJson(context, json.getString("dialog"))
                }
                return "error_msg_validate_onTruncated"
            } else {
                extraMsg = message!!
                // For example, {"code":2004,"data":{"a":1}} stores the data text in validateData
                // and returns the success marker, while {"code":3,"msg":"bad"} returns "bad".
                if ((code == 0 || code == 2004) && results != null) {
                    validateData = results
                } else {
                    // A failing code with empty userMsg and msg still fails, with a generic message.
                    return if (message.isEmpty() && code != 0 && code != 2004) "请求失败" else message
                }
            }
        }
        // Also returned when the JSON has no code key.
        return "error_msg_validate_onSuccess"
    }
}
