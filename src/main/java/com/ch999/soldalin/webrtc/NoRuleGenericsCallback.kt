/*
 * Subclasses ParsedJsonCallback<String> so that validation passes the raw response string to
 * setValidateData unchanged and returns an empty string.
 */
package com.ch999.soldalin.webrtc

import callback2.ParsedJsonCallback
import callback2.JsonParser

public abstract class NoRuleGenericsCallback(jsonGenericsSerializator: JsonParser) :
    ParsedJsonCallback<String>(
        jsonGenericsSerializator
    ) {
    @Throws(Exception::class)
    override fun validateReponse(response: String, id: Int): String {
        val s = response as String
        setValidateData(s)
        return ""
    }
}
