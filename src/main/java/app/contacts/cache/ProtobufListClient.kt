/*
 * Fetches contact updates as a protobuf Response. It sends a GET to the listUpdate endpoint with
 * the current version, carrying headers from the shared request interceptors, on a lazily built
 * OkHttpClient. Network failures, non-success codes and parse errors are only logged, so the
 * caller's callback runs only when a body parses.
 */
package app.contacts.cache

import app.common.AppConfig
import app.contacts.config.ContactCacheConfig
import com.ch999.soldalin.contacts.cache.model.data.ContactCacheProtobufData
import http.HttpClient
import net.garrobex.applyRequestInterceptors
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import java.io.IOException

class ProtobufListClient : ContactDataRequester {

    /**
     * Built on first request. Debug builds add an HTTP-cache hit log and body-level logging, so full
     * responses go to HttpClient.log.
     */
    private val httpClient: Lazy<OkHttpClient> = lazy {
        val builder = OkHttpClient.Builder()
        if (ContactCacheConfig.isDebug()) {
            builder.addInterceptor { chain ->
                chain.proceed(chain.request()).also { HttpClient.log("cache: ${it.cacheResponse != null}, ${it.request.url}") }
            }
            val logging = HttpLoggingInterceptor { message -> HttpClient.log(message) }
            logging.setLevel(HttpLoggingInterceptor.Level.BODY)
            builder.addInterceptor(logging)
        }
        builder.build()
    }

    private val client: OkHttpClient by httpClient

    override fun requestData(
        currentVersion: String,
        callback: (ContactCacheProtobufData.Response) -> Unit
    ) {
        // This builder only gathers the shared interceptor headers; nothing else from it reaches
        // the request.
        var parameterBuilder = HttpClient.getAs(
            Any::class.java,
            "")

        parameterBuilder = parameterBuilder.also { b ->
            applyRequestInterceptors(HttpClient.config, b)
        }

        val builder = Request.Builder()
            .url(AppConfig.moaUrl + "/small-oa/api/app/protobuf/listUpdate?version=" + currentVersion)
        parameterBuilder.headers?.forEach { (k, v) -> builder.header(k, v.toString()) }
        // Set after the copy, and header() replaces any same-named value.
        builder.header("xservicename", "oa-org")
        val request = builder.build()

        // enqueue returns at once; the callback runs on an OkHttp worker thread.
        client.newCall(request)
            .enqueue(ProtobufResponseCallback(callback))
    }

    private class ProtobufResponseCallback(private val callback: (ContactCacheProtobufData.Response) -> Unit) :
        Callback {

        override fun onFailure(call: Call, e: IOException) {
            ContactCacheConfig.log("请求失败 $e")
        }

        @Throws(IOException::class)
        override fun onResponse(call: Call, response: Response) {
            val body = response.body
            if (!response.isSuccessful) {
                ContactCacheConfig.log("请求失败 ${response.code}")
                // Closed here because the body is not read on this path; bytes() below consumes
                // and closes it.
                response.close()
                return
            }

            val array = body?.bytes()
            if (array != null) {
                try {
                    // The caller's callback runs inside this try, so its own exceptions are also
                    // logged and swallowed.
                    callback(ContactCacheProtobufData.Response.parseFrom(array))
                } catch (e: Throwable) {
                    ContactCacheConfig.log("parseFrom 异常：$e")
                }
            }
        }
    }

}
