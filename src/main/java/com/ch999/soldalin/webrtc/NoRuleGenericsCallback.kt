package com.ch999.soldalin.webrtc

import com.gardevex.baselib.http.callback.GenericsCallback
import com.gardevex.baselib.http.callback.JsonGenericsSerializator

public abstract class NoRuleGenericsCallback(jsonGenericsSerializator: JsonGenericsSerializator) :
    GenericsCallback<String>(
        jsonGenericsSerializator
    ) {
    @Throws(Exception::class)
    override fun validateReponse(response: String, id: Int): String {
        val s = response as String
        setValidateData(s)
        return ""
    }
}
