/*
 * Validates a raw response string for JsonCallback subclasses. It parses the JSON, stores the
 * whole object, the code and the message in inherited fields, and returns either a user-facing
 * error, the login-failure text or the success marker.
 */
package app.common

import android.text.TextUtils
import app.util4.AppUtils
import callback2.JsonCallback
import com.blankj.utilcode.util.ActivityUtils
import com.alibaba.fastjson.JSONObject as JsonObject
import json.JsonUtils
import app.calling.ui.Logger2
import common.StringUtils

/**
 * 活动相关响应数据校验回调，负责错误码与登出处理。
 */
abstract class ActivityResponseValidator<T> : JsonCallback<T>() {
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
            // A null or empty data value falls back to the whole JSON text, so
            // {"code":0,"data":""} still gives a non-null results.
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
                // Code 1000 logs out against the top activity, because this callback holds no
                // Context.
                val activity = ActivityUtils.getTopActivity()
                AppUtils.logout(activity, message!!)
                return "鉴别失败，需要重新登录"
            } else {
                extraMsg = message!!
                // A response with no data key leaves results null, so even code 0 takes the
                // failure branch.
                if ((code == 0 || code == 2004) && results != null) {
                    validateData = results
                } else {
                    // A failing code with empty userMsg and msg still fails, with a generic message.
                    return if (message.isEmpty() && code != 0 && code != 2004) "请求失败" else message
                }
            }
        }
        // Also reached when the JSON has no code key, with only extraData set.
        return "error_msg_validate_onSuccess"
    }
}
