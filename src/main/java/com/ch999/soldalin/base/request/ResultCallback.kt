/*
 * Base callback that checks a server JSON reply before the parent ParsedJsonCallback parses it.
 * validateReponse returns the marker error_msg_validate_onSuccess to signal success. Any other
 * string it returns is an error message shown to the user.
 */
package com.ch999.soldalin.base.request

import android.content.Context
import android.text.TextUtils

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ch999.soldalin.base.utils.SoldalinTools
import callback2.ParsedJsonCallback
import callback2.JsonParser
import com.gardevex.mylib.Tools.Logs
import com.gardevex.mylib.Tools.Tools

abstract class ResultCallback<T>(private val context: Context?,jsonGenericsSerializator: JsonParser?) :
    ParsedJsonCallback<T>(jsonGenericsSerializator!!) {

    override fun validateReponse(response: String, id: Int): String? {
        var jsonObject: JSONObject? = null
        try {
            jsonObject = JSON.parseObject(response)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (jsonObject == null) {
            Logs.Error("Response is not json data->$response")
            // A reply that is not JSON ends here, with a parse-error message and no extra data
            // stored.
            return "数据解析出错，请稍后再试"
        }
        setExtraData(jsonObject.toJSONString())
        var data: String? = null
        if (jsonObject.containsKey("data")) {
            data = jsonObject.getString("data")
            // An empty data field falls back to the whole reply as the payload, so
            // {"code":0,"data":""} yields the full object string.
            if (TextUtils.isEmpty(data)) {
                data = jsonObject.toJSONString()
            }
        }
        if (jsonObject.containsKey("code")) {
            val code = jsonObject.getIntValue("code")
            setRequestCode(code)
            var msg = jsonObject.getString("userMsg")
            // userMsg is preferred, and msg is used only when userMsg is empty.
            if (Tools.isEmpty(msg))
                msg = jsonObject.getString("msg")
            if (code == 1000) {
                SoldalinTools.logout(context, msg)
                return "鉴别失败，需要重新登录"
            }
            setExtraMsg(msg)
            // Codes 0 and 2004 count as success only when a data key exists; without one, the
            // server message is returned as an error.
            if (code == 0 || code == 2004) {
                return if (data == null)
                    msg
                else {
                    setValidateData(data)
                    "error_msg_validate_onSuccess"
                }
            } else
                return if (TextUtils.isEmpty(msg)) "请求失败" else msg
        } else
            return "error_msg_validate_onSuccess"
    }

}
