package com.gardevex.baselib.http.builder

import app.http.RequestCall

/**
 * Common part of the request builders: url, tag, headers, params and id, set fluently.
 */
@Suppress("UNCHECKED_CAST")
abstract class OkHttpRequestBuilder<T : OkHttpRequestBuilder<T>> {
    var url: String = ""
    var tag: Any? = null
    @JvmField
    var headers: MutableMap<String, String> = LinkedHashMap()
    @JvmField
    var params: MutableMap<String, String> = LinkedHashMap()
    var id: Int = 0

    fun url(url: String): T {
        this.url = url
        return this as T
    }

    fun tag(tag: Any?): T {
        this.tag = tag
        return this as T
    }

    fun id(id: Int): T {
        this.id = id
        return this as T
    }

    fun headers(headers: MutableMap<String, String>): T {
        this.headers = headers
        return this as T
    }

    fun addHeader(key: String, value: String): T {
        headers[key] = value
        return this as T
    }

    fun setParams(params: MutableMap<String, String>) {
        this.params = params
    }

    /** The tag the request carries: the one given, or the build time when none was. */
    fun requestTag(): Any = tag ?: System.currentTimeMillis()

    abstract fun build(): RequestCall
}
