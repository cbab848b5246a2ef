/*
 * Turns a RequestWrapper into a plain GET: no body is created, and the builder, which already
 * holds the url, tag and headers, is finished with get().
 */
package app.http

import callback2.Callback
import okhttp3.Request
import okhttp3.RequestBody

class GetRequest(url: String, tag: Any, params: Map<String, String>, headers: Map<String, String>, id: Int, enableNullFilter: Boolean) : RequestWrapper(url, tag, params, headers, id, enableNullFilter) {
    override fun buildRequest(requestBody: RequestBody?): Request {
        return builder.get().build()
    }

    override fun createRequestBody(callback: Callback<*>): RequestBody? {
        return null
    }
}
