package net.garrobex

import android.os.Handler
import android.os.Looper
import app.net.callback.ApiCallback
import app.net.callback.ProgressCallback
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Call
import okhttp3.Callback
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import request.HttpRequest
import retrofit2.HttpException
import java.io.IOException
import java.util.concurrent.TimeUnit

/** Sends a built request and reads its answer through the request's converter. */
interface RequestSender {
    /** Sends the request and returns the converted answer (suspends off the main thread). */
    suspend fun <T> execute(request: HttpRequest<T>): T

    /** Sends the request in the background; the callback hears of it on the main thread. */
    fun <T> executeWithListener(request: HttpRequest<T>, callback: ApiCallback<T>)

    /** Streams the answer's body into the request's output stream, telling the progress. */
    fun download(request: HttpRequest<*>, callback: ProgressCallback)
}

/**
 * The OkHttp sender. Query parameters come from params; a GET sends its body map as query
 * parameters too, other methods send the body as JSON (a String body is sent as it is).
 */
class OkHttpRequestSender(private val config: ClientConfig) : RequestSender {
    private val mainHandler = Handler(Looper.getMainLooper())
    private val gson = Gson()

    override suspend fun <T> execute(request: HttpRequest<T>): T = withContext(Dispatchers.IO) {
        newCall(request).execute().use { convert(request, it) }
    }

    override fun <T> executeWithListener(request: HttpRequest<T>, callback: ApiCallback<T>) {
        post { callback.onStart() }
        newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) = fail(request, callback, e)

            override fun onResponse(call: Call, response: Response) {
                val result = try {
                    response.use { convert(request, it) }
                } catch (e: Throwable) {
                    fail(request, callback, e)
                    return
                }
                post {
                    callback.onSuccess(result)
                    callback.onComplete()
                    callback.onStop()
                }
            }
        })
    }

    override fun download(request: HttpRequest<*>, callback: ProgressCallback) {
        post { callback.onStart() }
        newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                val error = handleException(config, request, e)
                post { callback.onError(error) }
            }

            override fun onResponse(call: Call, response: Response) {
                try {
                    response.use {
                        if (!it.isSuccessful) throw HttpException(retrofit2.Response.error<Any>(it.code, it.body!!))
                        val body = it.body!!
                        val total = body.contentLength()
                        val out = request.outputStream?.invoke() ?: throw IOException("no output for ${request.url}")
                        out.use { sink ->
                            val buffer = ByteArray(8192)
                            var done = 0L
                            body.byteStream().use { input ->
                                while (true) {
                                    val n = input.read(buffer)
                                    if (n < 0) break
                                    sink.write(buffer, 0, n)
                                    done += n
                                    if (total > 0) {
                                        val progress = done.toFloat() / total
                                        post { callback.onProgress(progress) }
                                    }
                                }
                            }
                        }
                    }
                    post { callback.onFinish() }
                } catch (e: Throwable) {
                    val error = handleException(config, request, e)
                    post { callback.onError(error) }
                }
            }
        })
    }

    private fun <T> fail(request: HttpRequest<T>, callback: ApiCallback<T>, e: Throwable) {
        val error = handleException(config, request, e)
        post {
            callback.onError(error)
            callback.onStop()
        }
    }

    private fun post(block: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) block() else mainHandler.post(block)
    }

    private fun <T> convert(request: HttpRequest<T>, response: Response): T {
        if (!response.isSuccessful) {
            throw HttpException(retrofit2.Response.error<Any>(response.code, response.body!!))
        }
        val type = request.type ?: Any::class.java
        @Suppress("UNCHECKED_CAST")
        return request.responseBodyConverter.convert<T>(response.body!!, type) as T
    }

    private fun newCall(request: HttpRequest<*>): Call {
        var client: OkHttpClient = config.okHttpClient
        val connect = request.connectTimeoutMillis
        val read = request.readTimeoutMillis
        val write = request.writeTimeoutMillis
        if (connect != null || read != null || write != null) {
            client = client.newBuilder().apply {
                connect?.let { connectTimeout(it, TimeUnit.MILLISECONDS) }
                read?.let { readTimeout(it, TimeUnit.MILLISECONDS) }
                write?.let { writeTimeout(it, TimeUnit.MILLISECONDS) }
            }.build()
        }
        return client.newCall(buildRequest(request))
    }

    private fun buildRequest(request: HttpRequest<*>): Request {
        val method = (request.method ?: "GET").uppercase()
        val url = request.url.toHttpUrl().newBuilder()
        request.params?.forEach { (k, v) -> url.addQueryParameter(k, v.toString()) }
        val body = request.body
        var requestBody: RequestBody? = null
        if (method == "GET" || method == "HEAD") {
            (body as? Map<*, *>)?.forEach { (k, v) -> if (k != null && v != null) url.addQueryParameter(k.toString(), v.toString()) }
        } else {
            val text = when (body) {
                null -> "{}"
                is String -> body
                else -> gson.toJson(body)
            }
            requestBody = text.toRequestBody(JSON)
        }
        val builder = Request.Builder().url(url.build()).method(method, requestBody)
        request.headers?.forEach { (k, v) -> builder.header(k, v.toString()) }
        if (config.isPrintCurl) logRequest(config, "curl -X $method '${url.build()}'")
        return builder.build()
    }

    private companion object {
        val JSON = "application/json; charset=utf-8".toMediaType()
    }
}
