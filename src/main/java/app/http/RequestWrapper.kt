/*
 * Base for every request type. The constructor fills a shared Request.Builder with the url, tag
 * and headers and checks the params for "null" strings. Subclasses supply createRequestBody and
 * buildRequest, and generateRequest joins them in that order: body, then wrap, then build. With
 * enableNullFilter on, a flagged value throws in debug builds. In release builds a flagged header
 * is dropped and a flagged param is blanked.
 */
package app.http

import app.storage2.NullStringChecker
import com.gardevex.baselib.http.OkHttpUtils
import callback2.Callback
import okhttp3.Headers
import okhttp3.Request
import okhttp3.RequestBody

/***
 * 自定义的请求基类
 */
abstract class RequestWrapper constructor(
    val url: String,
    private val tag: Any,
    val params: Map<String, String>,  // 参数化请求
    private val headers: Map<String, String>,
    val id: Int,
    val enableNullFilter: Boolean //启用空串（即空字符串 “null”） 过滤来自应用代码的空字符串（“null”）
) {
    /**
     * Subclasses finish this builder in buildRequest, which is why it is public.
     */
    val builder: Request.Builder = Request.Builder()

    /**
     * This runs during base construction, before any subclass properties are set, so init must use
     * only the constructor values.
     */
    init {
        init()
    }

    /***
     * 设置必需的参数、请求头、请求链接、tag 值
     */
    fun init() {
        builder.url(url).tag(tag)
        addHeaders()
        addParams()
    }

    fun addHeaders(){
        // Null or empty headers leave the builder's headers untouched.
        if(headers.isNullOrEmpty()) return
        val headerBuilder = Headers.Builder()
        for (key: String in headers.keys) {
            val value: String? = headers[key]
            // Empty values are skipped and never added.
            if (!value.isNullOrEmpty()) {
                // A header value the checker flags throws in debug mode and is skipped otherwise.
                if (enableNullFilter && NullStringChecker.isNullString(value)) {
                    if (OkHttpUtils.isDebug()) {
                        throw Exception("header $key is a string \"null\", please check input header")
                    } else {
                        continue
                    }
                }
                headerBuilder.add(key, value)
            }
        }
        // headers() replaces every header already on the builder with this set.
        builder.headers(headerBuilder.build())
    }

    fun addParams(){
        // In release mode a flagged value is replaced by "" in place. This needs the params map to
        // be mutable at runtime, or the cast assignment throws.
        params?.entries?.forEach { (key, value) ->
            if (enableNullFilter && NullStringChecker.isNullString(value)) {
                if (OkHttpUtils.isDebug()) {
                    throw Exception("request($url) param $key is a string \"null\", please check input params")
                } else {
                    (params as MutableMap<String, String>)[key] = ""
                }
            }
        }
    }

    /***
     * 创建与当前请求体相关联的请求体对象
     * @param callback
     * @return
     */
    abstract fun createRequestBody(callback: Callback<*>): RequestBody?

    fun <T> wrapRequestBody(requestBody: RequestBody?, callback: Callback<T>): RequestBody? {
        // The body is returned unchanged.
        return requestBody
    }

    /***
     * 构建一个OKhttp请求对象
     * @param requestBody
     * @return
     */
    abstract fun buildRequest(requestBody: RequestBody?): Request

    fun <T> generateRequest(callback: Callback<T>): Request {
        // The body is created first because buildRequest needs it, for example for POST in
        // MultipartRequest.
        val requestBody: RequestBody? = createRequestBody(callback)
        val wrapRequestBody: RequestBody? = wrapRequestBody(requestBody, callback)
        return buildRequest(wrapRequestBody)
    }

    fun newRequestCall(): RequestCall {
        // Without timeouts set, RequestCall uses the shared client's defaults.
        return RequestCall(this)
    }

    /** A call whose connect, read and write timeouts are timeout ms when it is above 0. */
    fun newRequestCall(timeout: Int): RequestCall {
        val call = RequestCall(this)
        if (timeout > 0) {
            call.readTimeOut(timeout.toLong()).writeTimeOut(timeout.toLong()).connTimeOut(timeout.toLong())
        }
        return call
    }

}
