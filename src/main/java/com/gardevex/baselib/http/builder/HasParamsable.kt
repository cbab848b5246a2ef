package com.gardevex.baselib.http.builder

/**
 * A builder that takes request params.
 */
interface HasParamsable {
    fun params(params: MutableMap<String, String>): OkHttpRequestBuilder<*>

    fun param(key: String, value: String?): OkHttpRequestBuilder<*>

    fun param(key: String, value: Int): OkHttpRequestBuilder<*>

    fun param(key: String, value: Boolean): OkHttpRequestBuilder<*>
}
