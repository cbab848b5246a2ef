/*
 * Gzip-compresses outgoing OkHttp request bodies: intercept decides per request whether to rewrite
 * it, and compressBody wraps the original body so compression happens while it is written out.
 */
package app.report2

import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.Response
import okio.BufferedSink
import okio.GzipSink
import okio.buffer
import okio.Okio

/**
 * 对请求体进行 GZIP 压缩的拦截器，已设置 Content-Encoding 的请求不做处理
 */
class GzipInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val body = originalRequest.body

        // Requests with no body, or that already declare any Content-Encoding, pass through
        // untouched, which also keeps a body from being gzipped twice.
        return if (body != null && originalRequest.header("Content-Encoding") == null) {
            val compressedBody = compressBody(body)
            val compressedRequest = originalRequest.newBuilder()
                .header("Content-Encoding", "gzip")
                .method(originalRequest.method, compressedBody)
                .build()
            chain.proceed(compressedRequest)
        } else {
            chain.proceed(originalRequest)
        }
    }

    private fun compressBody(body: RequestBody): RequestBody {
        return object : RequestBody() {
            override fun contentType(): MediaType? = body.contentType()
            override fun contentLength(): Long = -1 // 压缩后长度未知
            override fun writeTo(sink: BufferedSink) {
                val gzipSink = GzipSink(sink).buffer()
                body.writeTo(gzipSink)
                // Closing the gzip sink flushes the compressor and writes the gzip trailer,
                // without which the receiver would get an incomplete stream.
                gzipSink.close()
            }
        }
    }
}
