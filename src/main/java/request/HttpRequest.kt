/*
 * Declares a chainable HTTP request: configuration methods return HttpRequest<T>, so calls can be
 * strung together before one terminal call runs it. The terminal calls are the callback-based
 * execute, executeAsync and executeResponse, the suspend await and awaitResult, bindResult into
 * LiveData, and download with progress.
 */
package request

import android.app.Dialog
import android.content.Context
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import app.net.callback.ApiCallback
import app.net.callback.ErrorCallback
import app.net.callback.ProgressCallback
import app.net.callback.SuccessCallback
import com.ch999.lib.jiujihttp.response.GenericResponse
import net.sydalor.ResponseConverter
import java.io.File

interface HttpRequest<T> : ApiRequest {

    /**
     * The LiveData parameter is nullable.
     */
    fun setLoading(loadingLiveData: MutableLiveData<Boolean>?): HttpRequest<T>

    fun setLoadingDialog(loadingDialog: Dialog?): HttpRequest<T>

    suspend fun await(successCallback: SuccessCallback<T>? = null): T

    /**
     * Gives the outcome as Result<T>, where await returns T itself.
     */
    suspend fun awaitResult(
        successCallback: SuccessCallback<T>? = null,
        errorCallback: ErrorCallback? = null
    ): Result<T>

    /** The repositories' suspend form of executeAsync: the outcome as a Result, as awaitResult gives it. */
    suspend fun executeAsync(): Result<T> = awaitResult()

    fun bindResult(liveData: MutableLiveData<Result<T>>)

    fun setParams(params: Map<String, Any?>?): HttpRequest<T>

    fun addFormFields(vararg params: Pair<String, Any>): HttpRequest<T>

    fun url(url: String): HttpRequest<T>

    fun setHeader(key: String, value: Any?): HttpRequest<T>

    fun setParam(key: String?, value: Any?): HttpRequest<T>

    fun setQuery(key: String, value: Any?): HttpRequest<T>

    fun setConverter(responseBodyConverter: ResponseConverter): HttpRequest<T>

    /** Answer from the HTTP cache (up to 30 days old). */
    fun cache(): HttpRequest<T>

    /** Fetch from the network and keep the answer in the HTTP cache. */
    fun fixedVolume(): HttpRequest<T>

    fun setConnectTimeout(connectTimeoutMillis: Long): HttpRequest<T>

    fun setReadTimeout(readTimeoutMillis: Long): HttpRequest<T>

    fun setWriteTimeout(writeTimeoutMillis: Long): HttpRequest<T>

    fun setBody(body: Any?): HttpRequest<T>

    fun <T> execute(callback: ApiCallback<T>)

    /**
     * Overloads the suspend executeAsync(): this form takes a callback and is not a suspend
     * function.
     */
    fun executeAsync(callback: ApiCallback<T>)

    /**
     * R is bounded by GenericResponse<T>, so the callback is typed with a response wrapper over
     * this request's T.
     */
    fun <R : GenericResponse<T>> executeResponse(callback: ApiCallback<R>)

    fun setFile(file: File): HttpRequest<T>

    fun download(callback: ProgressCallback)

    /**
     * Returns HttpRequest<T>, so the chain can continue after the upload source is set.
     */
    fun upload(
        context: Context,
        uri: Uri
    ): HttpRequest<T>
}
