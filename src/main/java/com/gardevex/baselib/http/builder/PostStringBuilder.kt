package com.gardevex.baselib.http.builder

import app.http.ContentRequest
import app.http.RequestCall
import okhttp3.MediaType

/**
 * POST of a text body, JSON unless another media type is set.
 */
class PostStringBuilder : OkHttpRequestBuilder<PostStringBuilder>() {
    private var content: String? = null
    private var mediaType: MediaType? = null

    fun content(content: String?): PostStringBuilder {
        this.content = content
        return this
    }

    fun mediaType(mediaType: MediaType?): PostStringBuilder {
        this.mediaType = mediaType
        return this
    }

    override fun build(): RequestCall {
        return ContentRequest(url, requestTag(), params, headers, content, mediaType, 0, true, id).newRequestCall()
    }
}
