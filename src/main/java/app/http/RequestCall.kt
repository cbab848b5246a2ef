/*
 * Wraps one RequestWrapper and turns it into an OkHttp Call. buildCall builds a fresh Request
 * through generateRequest. It then derives a client from OkHttpUtils' shared client, adding a
 * logging interceptor, any per-call timeouts and, for downloads, a body wrapper that reports
 * progress. execute fills in a no-op callback when none is given, builds the call, fires onBefore
 * with the built request and hands itself to OkHttpUtils. buildCall must run before call or
 * okHttpRequest are used.
 */
package app.http

import com.gardevex.baselib.http.OkHttpUtils
import callback2.Callback
import callback2.FileCallback
import logging.LogListener
import okhttp3.Call
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.logging.HttpLoggingInterceptor
import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import okio.Source
import java.io.IOException
import java.math.BigDecimal
import java.util.concurrent.TimeUnit
import okio.buffer

class RequestCall(val request: RequestWrapper) {
    private val name = "RequestCall"
    /**
     * Stays null until buildCall runs, so cancel does nothing before that.
     */
    var call: Call? = null

    /**
     * A value of 0 means unset. Any positive timeout switches buildCall to the custom-timeout
     * branch.
     */
    private var readTimeOut: Long = 0
    private var writeTimeOut: Long = 0
    private var connTimeOut: Long = 0
    private var client: OkHttpClient? = null
    /**
     * Kept so that execute can pass the exact built request to onBefore.
     */
    var okHttpRequest: Request? = null

    /**
     * Each call creates a new body through the wrapper's createRequestBody.
     */
    fun <T> buildRequest(callback: Callback<T>): Request {
        return request.generateRequest(callback)
    }
    /**
     * The setters return this so they can be chained, as newRequestCall(timeout) does.
     */
    fun readTimeOut(readTimeOut: Long): RequestCall {
        this.readTimeOut = readTimeOut
        return this
    }

    fun writeTimeOut(writeTimeOut: Long): RequestCall {
        this.writeTimeOut = writeTimeOut
        return this
    }

    fun connTimeOut(connTimeOut: Long): RequestCall {
        this.connTimeOut = connTimeOut
        return this
    }

    fun <T> buildCall(callback: Callback<T>?, isFileDown: Boolean): Call? {
        // buildCall needs a non-null callback, or this !! throws.
        this.okHttpRequest = buildRequest(callback!!)
        val loggingInterceptor = HttpLoggingInterceptor(LogListener())
        // In debug mode, downloads log only headers so the file content is not read into the log.
        // Other requests log their full body.
        if (OkHttpUtils.isDebug()) {
            loggingInterceptor.setLevel(
                    if (isFileDown) HttpLoggingInterceptor.Level.HEADERS
                    else HttpLoggingInterceptor.Level.BODY
            )
        } else {
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE)
        }
        when {
            // One positive timeout is enough to enter this branch, and the others default to 10000
            // ms. For example, readTimeOut(30000) alone gives read 30 s, write 10 s and connect 10
            // s.
            readTimeOut > 0 || writeTimeOut > 0 || connTimeOut > 0 -> {
                // The defaults are written back into the fields, so a later buildCall keeps them.
                readTimeOut = if (readTimeOut > 0) readTimeOut else 10000
                writeTimeOut = if (writeTimeOut > 0) writeTimeOut else 10000
                connTimeOut = if (connTimeOut > 0) connTimeOut else 10000
                // newBuilder derives a separate client, so the timeouts apply only to this call.
                val builder = OkHttpUtils().getOkHttpClient()
                    .newBuilder()
                    .readTimeout(readTimeOut, TimeUnit.MILLISECONDS)
                    .writeTimeout(writeTimeOut, TimeUnit.MILLISECONDS)
                    .connectTimeout(connTimeOut, TimeUnit.MILLISECONDS)
                if (isFileDown) {
                    builder.addInterceptor(loggingInterceptor)
                    // isFileDown requires callback to be a FileCallback, otherwise this cast
                    // throws. execute() derives isFileDown from exactly that check.
                    builder.addInterceptor { chain ->
                        val originalResponse: Response = chain.proceed(chain.request())
                        originalResponse.newBuilder()
                            .body(ProgressResponseBody(originalResponse, 0, callback as FileCallback))
                            .build()
                    }
                    client = builder.build()
                } else {
                    client = builder.addInterceptor(loggingInterceptor).build()
                }
                // okHttpRequest was set at the top of this method, so the !! holds.
                call = client?.newCall(okHttpRequest!!)
            }
            // A download without custom timeouts gets the same progress wrapper on the default
            // timeouts.
            isFileDown -> {
                client = OkHttpUtils().getOkHttpClient().newBuilder()
                    .addInterceptor(loggingInterceptor)
                    .addInterceptor { chain ->
                        val originalResponse: Response = chain.proceed(chain.request())
                        originalResponse.newBuilder()
                            .body(ProgressResponseBody(originalResponse, 0, callback as FileCallback))
                            .build()
                    }
                    .build()

                call = client?.newCall(okHttpRequest!!)
            }
            else -> {
                // A plain request gets only the logging interceptor.
                client = OkHttpUtils().getOkHttpClient().newBuilder()
                    .addInterceptor(loggingInterceptor).build()
                call = client?.newCall(okHttpRequest!!)
            }
        }
        return call
    }

    fun <T> execute(callback: Callback<T>?) {
        // Substituting NoOpCallback means the rest of the flow never has to deal with a null
        // callback.
        val cb: Callback<T> = callback ?: NoOpCallback()
        // Download mode is chosen only by the callback's type, which keeps the FileCallback casts
        // in buildCall valid.
        buildCall(cb, cb is FileCallback)
        // onBefore runs before dispatch and receives the request built just above.
        cb.onBefore(okHttpRequest!!, request.id)
        // Hands this RequestCall, with its built call, to OkHttpUtils to run.
        OkHttpUtils().execute(this, cb)
    }

    /** Same as execute: the call runs on OkHttp's dispatcher and answers on the main thread. */
    fun <T> enqueue(callback: Callback<T>?) = execute(callback)

    /** Stands in for a missing callback: the request is sent and the answer dropped. */
    private class NoOpCallback<T> : Callback<T>() {
        // Parsing yields null, so no result is ever produced.
        override fun parseNetworkResponse(responseString: String?, response: Response?, id: Int): T? = null
        override fun onError(call: Call, e: Exception, id: Int) {}
        override fun onSucc(response: Any?, extra: String?, extraMsg: String?, id: Int) {}
    }

    fun cancel() {
        // The safe call makes this a no-op before buildCall has run.
        call?.cancel()
    }

    /**
     * Forwards the length and type of the real body and reports the fraction read to the
     * FileCallback.
     */
    private class ProgressResponseBody internal constructor(private val response: Response,
                                                            private var startPoint: Long,
                                                            private val listener: FileCallback?) : ResponseBody() {

        private var lastUpdateTime = 0L
        /**
         * Progress reports are at least 300 ms apart, apart from the completion report.
         */
        private val interval = 300L

        override fun contentLength(): Long {
            return response.body!!.contentLength()
        }

        override fun contentType(): MediaType? {
            return response.body!!.contentType()
        }

        override fun source(): BufferedSource {
            val source: Source = response.body!!.source()
            return (object : ForwardingSource(source) {
                // These counters belong to each source() result, so every source starts counting
                // from zero.
                private var bytesRead = 0L
                private var totalBytes = 0L
                @Throws(IOException::class)
                override fun read(sink: Buffer, byteCount: Long): Long {
                    val count: Long = super.read(sink, byteCount)
                    // The length is fetched on the first read. A length of -1 is kept and disables
                    // reporting. A length of 0 is fetched again on each read.
                    if (totalBytes == 0L) totalBytes = this@ProgressResponseBody.contentLength()
                    // The -1 returned at end of stream adds nothing to the count.
                    bytesRead += if (count != -1L) count else 0
                    // Progress is only reported when the body declares a positive length.
                    if (totalBytes > 0L) listener?.let {
                        // Because startPoint is 0, the equality forces a report when bytesRead
                        // reaches the full length, even inside the throttle window.
                        if (System.currentTimeMillis() - lastUpdateTime > interval || response.body!!.contentLength() == (bytesRead + startPoint)) {
                            lastUpdateTime = System.currentTimeMillis()
                            // inProgress is run through OkHttpUtils' executor instead of being
                            // called inline.
                            OkHttpUtils().getExecutor().execute {
                                // Divides to 4 decimal places with rounding mode 4 (HALF_UP). For
                                // example, 1 of 3 bytes gives 0.3333 and 2 of 3 gives 0.6667.
                                it.inProgress(
                                    BigDecimal(bytesRead)
                                        .divide(
                                            BigDecimal(totalBytes),
                                            4,
                                            4
                                        ).toFloat(), totalBytes, 1
                                )
                            }
                        }
                    }
                    // count is returned unchanged, so -1 still ends the read.
                    return count
                }
            }).buffer()
        }
    }
}
