/*
 * OkHttp interceptor that checks the cancel_tag header against RequestTagRegistry's map. With no
 * header or an empty one, the request passes unchanged. A tag that is not mapped to true cancels
 * the call, while a tag mapped to true lets it go on.
 */
package app.network2

import http.HttpClient
import okhttp3.Interceptor
import okhttp3.Response

/**
 * 条件拦截器：如果当前请求的 cancel_tag 不活跃，则一定要取消，
 * 如果 cancel_tag 活动，请求继续执行下去
 *
 * 请写上 header cancel_tag = RequestTagRegistry.getActiveTags 的 key 才行
 */
class CancelTagInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val cancelTag = request.header("cancel_tag")

        if (cancelTag.isNullOrEmpty()) {
            return chain.proceed(request)
        }
        val active = RequestTagRegistry.getActiveTags()[cancelTag.toString()]
        if (active != true) {
            HttpClient.log("设置的 tag = $cancelTag 不活跃，取消请求")
            chain.call().cancel()
        } else {
            HttpClient.log("设置的 tag = $cancelTag 活跃，继续请求")
        }
        // In both the cancelled and the active case, the header is removed, its value becomes the
        // request's tag, and the chain proceeds.
        val newRequest = request.newBuilder().removeHeader("cancel_tag").tag(cancelTag).build()
        return chain.proceed(newRequest)
    }

}
