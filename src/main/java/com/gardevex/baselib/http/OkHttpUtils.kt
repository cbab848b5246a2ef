package com.gardevex.baselib.http

import android.os.Handler
import android.os.Looper
import app.http.RequestCall
import callback2.Callback
import com.gardevex.baselib.http.builder.GetBuilder
import com.gardevex.baselib.http.builder.PostFormBuilder
import com.gardevex.baselib.http.builder.PostStringBuilder
import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Response
import java.io.IOException
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit

/**
 * Entry of the app's HTTP stack: get(), post() and postString() start a request builder, and
 * execute runs a built RequestCall, validates the answer through the callback and delivers the
 * result on the main thread. One OkHttpClient is shared by every instance.
 */
class OkHttpUtils {

    fun get(): GetBuilder = GetBuilder()

    fun post(): PostFormBuilder = PostFormBuilder()

    fun postString(): PostStringBuilder = PostStringBuilder()

    fun getOkHttpClient(): OkHttpClient = client

    /** The executor that runs callbacks on the main thread. */
    fun getExecutor(): Executor = mainExecutor

    /** Cancels every queued or running call whose tag is the given one. */
    fun cancelTag(tag: Any?) {
        client.dispatcher.queuedCalls().filter { it.request().tag() == tag }.forEach { it.cancel() }
        client.dispatcher.runningCalls().filter { it.request().tag() == tag }.forEach { it.cancel() }
    }

    /** Cancels the calls tagged with the given owner (an activity or fragment). */
    fun release(tag: Any?) = cancelTag(tag)

    fun <T> execute(requestCall: RequestCall, callback: Callback<T>?) {
        val cb = callback
        val id = requestCall.request.id
        val call = requestCall.call ?: return
        call.enqueue(object : okhttp3.Callback {
            override fun onFailure(call: Call, e: IOException) {
                sendFailResult(call, e, cb, id)
            }

            override fun onResponse(call: Call, response: Response) {
                response.use {
                    try {
                        if (call.isCanceled()) {
                            sendFailResult(call, IOException("Canceled!"), cb, id)
                            return
                        }
                        cb?.responseStateCode = response.code
                        if (!response.isSuccessful) {
                            sendFailResult(call, IOException("request failed , reponse's code is : " + response.code), cb, id)
                            return
                        }
                        if (cb == null) return
                        if (cb is callback2.FileCallback) {
                            val file = cb.parseNetworkResponse(null, response, id)
                            sendParsedResult(call, file, cb, id)
                            return
                        }
                        val text = response.body?.string() ?: ""
                        val message = cb.validateReponse(text, id)
                        when {
                            message.isNullOrEmpty() || message == Callback.VALIDATE_SUCCESS ->
                                sendParsedResult(call, cb.parseNetworkResponse(text, response, id), cb, id)
                            // a truncated answer (1004: the validator showed its server dialog, if any) still fails the call:
                            // onError reads its code (requestCode) and message (extraData), as LoginActivity.onTenantLoginResult does
                            else -> sendFailResult(call, Exception(message), cb, id)
                        }
                    } catch (e: Exception) {
                        sendFailResult(call, e, cb, id)
                    }
                }
            }
        })
    }

    private fun <T> sendParsedResult(call: Call, result: Any?, callback: Callback<T>, id: Int) {
        if (result == null) sendFailResult(call, IOException("Empty response!"), callback, id)
        else sendSuccessResult(result, callback, id)
    }

    fun <T> sendFailResult(call: Call, e: Exception, callback: Callback<T>?, id: Int) {
        if (callback == null) return
        mainExecutor.execute {
            callback.onErrorRecord(call, e, call.request().url.toString(), call.request().tag()?.toString() ?: "")
            callback.onError(call, e, id)
            callback.onAfter(id)
        }
    }

    fun <T> sendSuccessResult(result: Any?, callback: Callback<T>?, id: Int) {
        if (callback == null) return
        mainExecutor.execute {
            callback.onSucc(result as Any, callback.extraData, callback.extraMsg, id)
            callback.onAfter(id)
        }
    }

    /** Switches for request checks, read by the request builders. */
    class Config {
        var paramCheck = false
        fun isParamCheckEnabled(): Boolean = paramCheck
    }

    companion object {
        private val mainHandler = Handler(Looper.getMainLooper())
        private val mainExecutor = Executor { r -> mainHandler.post(r) }

        @Volatile
        private var client: OkHttpClient = OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .writeTimeout(10, TimeUnit.SECONDS)
            .build()

        @JvmStatic
        var debug = false

        @JvmField
        val config = Config()

        @JvmStatic
        fun isDebug(): Boolean = debug

        /** Writes one line of the HTTP log (only in debug). */
        @JvmStatic
        fun log(message: String) {
            if (debug) android.util.Log.d("OkHttpUtils", message)
        }

        /** Replaces the shared client, e.g. with one that carries the app's header interceptor. */
        @JvmStatic
        fun initClient(okHttpClient: OkHttpClient) {
            client = okHttpClient
        }
    }
}
