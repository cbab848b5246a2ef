package app.network

import android.text.TextUtils
import callback2.JsonCallback
import s6.a_2

abstract class JsonResponseCallback<T> : JsonCallback<T>() {

    override fun validateReponse(response: String, id: Int): String {
        val obj = try {
            a_2.T(response)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        if (obj == null) {
            return "数据解析出错，请稍后再试"
        }
        setExtraData(obj.i())
        var data: String? = null
        if (obj.containsKey("data")) {
            data = obj.C0("data")
            // Empty data falls back to obj.i(), the value also passed to setExtraData.
            if (TextUtils.isEmpty(data)) {
                data = obj.i()
            }
        }
        if (obj.containsKey("code")) {
            val code = obj.l0("code")
            requestCode = code
            var userMsg = obj.C0("userMsg")
            if (TextUtils.isEmpty(userMsg)) {
                userMsg = obj.C0("msg")
            }
            if (code == 1000) {
                return "鉴别失败，需要重新登录"
            }
            extraMsg = userMsg
            // Only codes 0 and 2004 with data present succeed; any other code returns the user
            // message.
            if ((code == 0 || code == 2004) && data != null) {
                validateData = data
            } else {
                return userMsg
            }
        }
        // Success marker; also returned when there is no code field, leaving validateData unset.
        return "error_msg_validate_onSuccess"
    }

}
