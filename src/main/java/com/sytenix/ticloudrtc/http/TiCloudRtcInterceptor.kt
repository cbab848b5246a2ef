/*
 * Logs the method, URL, request body and response body of each call at info level.
 */
package com.sytenix.ticloudrtc.http

import com.sytenix.ticloudrtc.utils.LogLevel
import com.sytenix.ticloudrtc.utils.sdkLog
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer

class TiCloudRtcInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val method = request.method
        val url = request.url
        // The request body is copied into a separate buffer, so the request that goes on is left
        // unchanged.
        val requestBuffer = Buffer()
        request.body?.writeTo(requestBuffer)

        sdkLog(logLevel = LogLevel.I) {
            """
                ${method}  $url
                request body: ${requestBuffer.readUtf8()}
            """.trimIndent()
        }

        val response = chain.proceed(request)
        val body = response.body
        val responseBody = body?.string()

        sdkLog(logLevel = LogLevel.I) {
            """
                ${method}  $url
                response body: $responseBody
            """.trimIndent()
        }

        // string() consumed the body, so the response is rebuilt from the same text and content
        // type; otherwise the converter would find the body already read. A null body becomes an
        // empty one.
        return response.newBuilder()
            .body((responseBody ?: "").toResponseBody(body?.contentType())).build()
    }


}
