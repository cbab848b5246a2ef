/*
 * Checks a JSON response envelope and reports the outcome as a returned string. Parse errors, the
 * re-login code 1000 and failing codes each return a message. The fixed sentinel string is
 * returned when data was accepted or when no "code" key exists.
 */
package app.network

import android.text.TextUtils
import callback2.JsonCallback
import com.alibaba.fastjson.JSON

abstract class JsonResponseCallback<T> : JsonCallback<T>() {

    override fun validateReponse(response: String, id: Int): String {
        val obj = try {
            JSON.parseObject(response)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        if (obj == null) {
            return "数据解析出错，请稍后再试"
        }
        setExtraData(obj.toJSONString())
        var data: String? = null
        if (obj.containsKey("data")) {
            // For example, {"code":0,"data":""} stores the whole object as validateData and then
            // returns the sentinel.
            data = obj.getString("data")
            // Empty data falls back to obj.toJSONString(), the value also passed to setExtraData.
            if (TextUtils.isEmpty(data)) {
                data = obj.toJSONString()
            }
        }
        if (obj.containsKey("code")) {
            val code = obj.getIntValue("code")
            requestCode = code
            var userMsg = obj.getString("userMsg")
            if (TextUtils.isEmpty(userMsg)) {
                userMsg = obj.getString("msg")
            }
            // Code 1000 returns before extraMsg is set.
            if (code == 1000) {
                return "鉴别失败，需要重新登录"
            }
            extraMsg = userMsg
            // Both 0 and 2004 count as success, but only when "data" was present.
            if ((code == 0 || code == 2004) && data != null) {
                validateData = data
            } else {
                // A failing code without userMsg or msg still fails, with a generic message.
                return if (TextUtils.isEmpty(userMsg) && code != 0 && code != 2004) "请求失败" else userMsg
            }
        }
        return "error_msg_validate_onSuccess"
    }

}
