package net.rentarex

import java.io.OutputStream
import java.lang.reflect.Type

/**
 * Every member except url is nullable. Timeouts are in milliseconds, and bodyWriter is a factory
 * for the stream the body is written to.
 */
interface HttpRequest {

    /**
     * 请求的方法名
     */
    val method: String?

    /**
     * 请求的参数集合
     */
    var params: MutableMap<String, Any>?

    /**
     * 请求的头部字段集合
     */
    var headers: MutableMap<String, Any>?

    /**
     * 如果请求 body 需要自定义写入逻辑，返回自定义逻辑实例
     */
    var bodyWriter: (() -> OutputStream)?

    /**
     * 写入请求超时
     */
    var writeTimeoutMillis: Long?

    /**
     * 响应读取超时
     */
    var readTimeoutMillis: Long?

    /**
     * 建立连接超时
     */
    var connectTimeoutMillis: Long?

    /**
     * 请求的 url
     */
    var url: String

    /**
     * 请求的 body 对象
     */
    var body: Any?

    /**
     * 添加请求头
     */
    fun addHeader(key: String, value: Any)

    /** Adds a query parameter. */
    fun addParam(key: String, value: Any)

    /**
     * 请求时，期望返回的参数类型
     */
    var type: Type?

    /** Read from the HTTP cache (Cache-Control max-stale) instead of the network. */
    var isCacheEnabled: Boolean

    /** Seconds a cached answer may be old when isCacheEnabled. */
    var cacheMaxAge: Long?

    /** Write the answer into the HTTP cache although it is fetched from the network. */
    var isWriteCacheEnabled: Boolean

    /** Where a download writes the answer's body. */
    var outputStream: (() -> OutputStream?)?
}
