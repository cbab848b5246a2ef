package com.gardevex.baselib.http.builder

import android.net.Uri
import app.http.GetRequest
import app.http.RequestCall

/**
 * GET request: the params go into the query string.
 */
class GetBuilder : OkHttpRequestBuilder<GetBuilder>(), HasParamsable {

    override fun build(): RequestCall {
        return GetRequest(appendParams(url, params), requestTag(), params, headers, id, true).newRequestCall()
    }

    private fun appendParams(url: String, params: Map<String, String>): String {
        if (params.isEmpty()) return url
        val builder = Uri.parse(url).buildUpon()
        params.forEach { (key, value) -> builder.appendQueryParameter(key, value) }
        return builder.build().toString()
    }

    override fun params(params: MutableMap<String, String>): GetBuilder {
        setParams(params)
        return this
    }

    override fun param(key: String, value: String?): GetBuilder {
        params[key] = value ?: ""
        return this
    }

    override fun param(key: String, value: Int): GetBuilder = param(key, value.toString())

    override fun param(key: String, value: Boolean): GetBuilder = param(key, value.toString())
}
