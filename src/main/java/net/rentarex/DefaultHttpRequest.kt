/*
 * Holds the settings of one HTTP request as mutable fields. The parameter and header maps are
 * created only when the first entry is added through addParam or addHeader. Only method is fixed
 * by the constructor, url defaults to empty, and the timeouts and cache age stay null until set.
 */
package net.rentarex

import java.io.OutputStream
import java.lang.reflect.Type

/**
 * 默认网络请求类
 */
class DefaultHttpRequest(
    override val method: String?,
    override var type: Type?,
) : HttpRequest {

    override var params: MutableMap<String, Any>? = null
    override var headers: MutableMap<String, Any>? = null
    override var body: Any? = null
    override var bodyWriter: (() -> OutputStream)? = null
    override var connectTimeoutMillis: Long? = null
    override var readTimeoutMillis: Long? = null
    override var writeTimeoutMillis: Long? = null
    var isFollowRedirects = false
    override var isCacheEnabled = false
    override var cacheMaxAge: Long? = null
    override var isWriteCacheEnabled = false
    override var outputStream: (() -> OutputStream?)? = null
    var delayMillis: Long? = null
    override var url: String = ""

    /**
     * Creates and stores a LinkedHashMap on the first call, so entries keep insertion order and
     * later calls return that same map. Adding an existing key replaces its value.
     */
    fun getOrCreateParams(): MutableMap<String, Any> {
        var p = params
        if (p == null) {
            params = LinkedHashMap()
            p = params
        }

        return p!!
    }

    fun getOrCreateHeaders(): MutableMap<String, Any> {
        var ph = headers
        if (ph == null) {
            headers = LinkedHashMap()
            ph = headers
        }
        return ph!!
    }

    /**
     * 添加请求参数
     */
    override fun addParam(key: String, value: Any) {
        getOrCreateParams()[key] = value
    }

    /**
     * 添加请求头
     */
    override fun addHeader(key: String, value: Any) {
        getOrCreateHeaders()[key] = value
    }
}
