/*
 * Holds the fields shared by every request builder and offers fluent setters that return the
 * concrete subclass through the self-referencing type T and an unchecked cast.
 */
package app.network.request

/**
 * 构建器
 */
@Suppress("UNCHECKED_CAST")
abstract class RequestBuilder<T: RequestBuilder<T>> {
    var headers: MutableMap<String,String> = HashMap()
    var params: MutableMap<String,String> = HashMap()
    var tag: Any = System.currentTimeMillis()
    var url = ""
    var timeout = 0
    var cacheable = true
    fun addHeader(key:String,value:String) = apply {
        if(headers.isEmpty()){
            headers = mutableMapOf()
        }
        headers[key] = value
    } as T

    /**
     * The caller's map is adopted as is, so if it is non-empty, later addHeader calls modify that
     * same map.
     */
    fun withHeaders(headers:MutableMap<String,String>) = apply {
        this.headers = headers
    } as T

    fun withTag(tag: Any) = apply {
        this.tag = tag
    } as T

    fun withUrl(url:String) = apply {
        this.url = url
    } as T
}
