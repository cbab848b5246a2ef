package app.network

import app.network.request.ContentRequestBuilder
import app.network.request.GetRequestBuilder
import app.network.request.MultipartRequestBuilder
import com.gardevex.baselib.http.OkHttpUtils

/**
 * Starts a request of the app's HTTP stack: get() for a query, post() for a text/JSON body,
 * multipart() for a form with files. release(tag) cancels the calls of an owner.
 */
class DownloadRequestBuilder {

    fun get(): GetRequestBuilder = GetRequestBuilder()

    fun post(): ContentRequestBuilder = ContentRequestBuilder()

    fun multipart(): MultipartRequestBuilder = MultipartRequestBuilder()

    /** Cancels every queued or running call tagged with the given owner. */
    fun release(tag: Any?) = OkHttpUtils().release(tag)
}
