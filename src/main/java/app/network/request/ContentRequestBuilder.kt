/*
 * Collects a request body string, either raw or serialized with Gson, on top of the shared builder
 * fields, and passes everything to a ContentRequest on build.
 */
package app.network.request

import okhttp3.MediaType

import app.http.ContentRequest
import app.http.RequestCall
import app.storage2.GsonHolder

/**
 * Json内容请求构建器
 */
class ContentRequestBuilder: RequestBuilder<ContentRequestBuilder>() {
    private var content: String? = null
    private var body: MediaType? = null

    fun build():RequestCall{
        return ContentRequest(url, tag, params, headers, content, body,timeout, cacheable).build()
    }

    /**
     * Both content setters overwrite the same field, so whichever one runs last wins.
     */
    fun setJsonContent(content:Any) = apply {
        this.content = GsonHolder.gson.toJson(content)
    }

    fun setTextContent(content: String) = apply {
        this.content = content
    }
}
