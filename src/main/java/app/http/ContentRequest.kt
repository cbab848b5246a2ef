package app.http

import callback2.Callback
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * POST of a text body (JSON unless another media type is given). A timeout above 0 (ms) applies
 * to connect, read and write of this call.
 */
class ContentRequest(
    url: String,
    tag: Any,
    params: Map<String, String>,
    headers: Map<String, String>,
    private val content: String?,
    private val mediaType: MediaType?,
    private val timeout: Int,
    enableNullFilter: Boolean,
    id: Int = 0
) : RequestWrapper(url, tag, params, headers, id, enableNullFilter) {

    override fun createRequestBody(callback: Callback<*>): RequestBody? {
        return (content ?: "").toRequestBody(mediaType ?: JSON)
    }

    override fun buildRequest(requestBody: RequestBody?): Request {
        return builder.post(requestBody!!).build()
    }

    fun build(): RequestCall = newRequestCall(timeout)

    companion object {
        private val JSON = "application/json; charset=utf-8".toMediaType()
    }
}
