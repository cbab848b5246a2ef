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
    val params: Map<String, Any>?

    /**
     * 请求的头部字段集合
     */
    val headers: Map<String, Any>?

    /**
     * 如果请求 body 需要自定义写入逻辑，返回自定义逻辑实例
     */
    val bodyWriter: (() -> OutputStream)?

    /**
     * 写入请求超时
     */
    val writeTimeoutMillis: Long?

    /**
     * 响应读取超时
     */
    val readTimeoutMillis: Long?

    /**
     * 建立连接超时
     */
    val connectTimeoutMillis: Long?

    /**
     * 请求的 url
     */
    val url: String

    /**
     * 请求的 body 对象
     */
    val body: Any?

    /**
     * 添加请求头
     */
    fun addHeader(key: String, value: Any)

    /**
     * 请求时，期望返回的参数类型
     */
    val type: Type?
}
