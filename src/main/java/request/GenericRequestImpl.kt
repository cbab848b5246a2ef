/*
 * Builds and runs one HTTP request through a fluent API: each setter changes state held by the
 * delegated DefaultHttpRequest and returns the same instance, so calls chain. All configuration
 * must come before a run method. Every run path first calls prepare, which applies cache rules and
 * the config's interceptors, and then hands the request to requestSender. The exception is
 * download, which goes straight to requestSender. Errors raised while preparing or sending become
 * ApiException through handleException; await throws them, and the callback paths pass them to
 * onError.
 */
package request

import android.app.Dialog
import android.content.Context
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import app.net.callback.ApiCallback
import app.net.callback.ErrorCallback
import app.net.callback.LoadingCallback
import app.net.callback.LoadingController
import app.net.callback.NoOpCallback
import app.net.callback.ProgressCallback
import app.net.callback.SuccessCallback
import com.ch999.lib.jiujihttp.response.GenericResponse
import http.cache.HttpCacheFactory
import net.garrobex.ClientConfig
import net.garrobex.ConfigurableConverterProvider
import net.garrobex.ConverterProvider
import net.garrobex.applyRequestInterceptors
import net.garrobex.handleException
import net.rentarex.DefaultHttpRequest
import net.sydalor.ResponseConverter
import net.sydalor.ValidatingConverter
import neterror.ApiException
import neterror.NetworkException
import reflect.typeargs.ParameterizedTypeImpl
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * type and method go to DefaultHttpRequest, which holds the request state, and converter lookup
 * comes from a ConfigurableConverterProvider built on the same config.
 */
class GenericRequestImpl<T>(
    val config: ClientConfig,
    type: Type,
    method: String
) : net.rentarex.HttpRequest by DefaultHttpRequest(method, type),
    ConverterProvider by ConfigurableConverterProvider(config), HttpRequest<T> {

    private var callback: ApiCallback<T>? = null
    /**
     * Set by setLoading or setLoadingDialog; the later call wins, and a null argument keeps
     * whatever controller was set before.
     */
    private var loadingIndicator: LoadingController? = null

    override fun setLoading(loadingLiveData: MutableLiveData<Boolean>?): GenericRequestImpl<T> {
        loadingLiveData?.let {
            this.loadingIndicator = LoadingController(loadingLiveData)
        }
        return this
    }

    override fun setLoadingDialog(loadingDialog: Dialog?): GenericRequestImpl<T> {
        loadingDialog?.let {
            this.loadingIndicator = LoadingController(loadingDialog)
        }
        return this
    }

    override fun setQuery(key: String, value: Any?): GenericRequestImpl<T> {
        value?.let {
            this.addParam(key, value)
        }
        return this
    }

    override fun setParams(params: Map<String, Any?>?): GenericRequestImpl<T> {
        // Goes through setQuery, so entries with null values are dropped.
        params?.forEach {
            this.setQuery(it.key, it.value)
        }
        return this
    }

    override fun setBody(body: Any?): GenericRequestImpl<T> {
        this.body = body
        return this
    }

    override fun setParam(key: String?, value: Any?): GenericRequestImpl<T> {
        // A null key or value is ignored, not stored.
        if (key == null || value == null) return this

        // Form fields share the body slot: a null body becomes a new mutable map, an existing map
        // is added to, and any other body, such as a string given to setBody, makes this throw
        // IllegalArgumentException.
        val map: MutableMap<String, Any?> = with(body) {
            if (this != null) {
                (this as? MutableMap<String, Any?>)
                    ?: throw IllegalArgumentException("already set a non-map body $body")
            } else {
                mutableMapOf<String, Any?>().also {
                    body = it
                }
            }
        }
        map[key] = value
        return this
    }

    /**
     * Each pair goes through setParam, so it follows the same map-body rule and exception.
     */
    override fun addFormFields(vararg params: Pair<String, Any>): GenericRequestImpl<T> {
        params.forEach {
            setParam(it.first, it.second)
        }
        return this
    }

    override fun setConnectTimeout(connectTimeoutMillis: Long): GenericRequestImpl<T> {
        this.connectTimeoutMillis = connectTimeoutMillis
        return this
    }

    override fun setFile(file: File): GenericRequestImpl<T> {
        // A supplier is stored instead of a stream, so the file is opened only when something
        // invokes it.
        outputStream = FileOutputStreamSupplier(file)
        return this
    }

    override fun upload(context: Context, uri: Uri): GenericRequestImpl<T> {
        outputStream = UriOutputStreamSupplier(context, uri)
        return this
    }

    override fun setHeader(key: String, value: Any?): GenericRequestImpl<T> {
        value?.let {
            addHeader(key, it)
        }
        return this
    }

    // Default cache lifetime: 30 days
    override fun cache(): GenericRequestImpl<T> {
        return cache(2592000L)
    }

    /**
     * Only flags caching here; prepare applies the age later through
     * HttpCacheFactory.applyMaxStale.
     */
    fun cache(maxCacheTimeSeconds: Long): GenericRequestImpl<T> {
        isCacheEnabled = true
        cacheMaxAge = maxCacheTimeSeconds
        return this
    }

    override fun setReadTimeout(readTimeoutMillis: Long): GenericRequestImpl<T> {
        this.readTimeoutMillis = readTimeoutMillis
        return this
    }

    override fun setConverter(responseBodyConverter: ResponseConverter): GenericRequestImpl<T> {
        this.responseBodyConverter = responseBodyConverter
        return this
    }

    override fun setWriteTimeout(writeTimeoutMillis: Long): GenericRequestImpl<T> {
        this.writeTimeoutMillis = writeTimeoutMillis
        return this
    }

    override fun url(url: String): GenericRequestImpl<T> {
        this.url = url
        return this
    }

    override fun fixedVolume(): GenericRequestImpl<T> {
        return setWriteCache(true)
    }


    /**
     * fixedVolume calls this with true; the flag matters only in prepare, when caching is off.
     */
    fun setWriteCache(writeCache: Boolean): GenericRequestImpl<T> {
        this.isWriteCacheEnabled = writeCache
        return this
    }

    override suspend fun await(successCallback: SuccessCallback<T>?): T {
        // successCallback runs inside the try, so an exception it throws is also turned into
        // ApiException and rethrown.
        return try {
            prepare()
            requestSender.execute(this).also {
                successCallback?.onSuccess(it)
            }
        } catch (e: Throwable) {
            throw toApiException(e)
        }
    }

    override fun <R> execute(callback: ApiCallback<R>) {
        try {
            // The type from the constructor is replaced by one resolved from the callback's
            // runtime class; a failure here goes to onError instead of being thrown.
            type = typeProvider.resolveFromClass(callback::class.java)
            executeAsync(callback as ApiCallback<T>)
        } catch (e: Throwable) {
            callback.onError(toApiException(e))
        }
    }

    override fun bindResult(liveData: MutableLiveData<Result<T>>) {
        executeAsync(LiveDataCallback(liveData))
    }

    override fun download(callback: ProgressCallback) {
        requestSender.download(this, callback)
    }

    override fun <R : GenericResponse<T>> executeResponse(callback: ApiCallback<R>) {
        try {
            val type = typeProvider.resolveFromClass(callback.javaClass)
            // A parameterized result is used as it is; a plain class such as Foo becomes the
            // converter's genericResponseClass parameterized by Foo.
            if (type is ParameterizedType) {
                this.type = type
            } else {
                // This fallback needs the config's converter to be a ValidatingConverter with a
                // non-null genericResponseClass; otherwise a NetworkException reaches onError.
                val responseClass =
                    (this.config.responseBodyConverter as? ValidatingConverter<*>)?.genericResponseClass
                        ?: throw NetworkException("genericResponseClass is null")

                this.type = ParameterizedTypeImpl(responseClass, type)
            }
            executeAsync(callback as ApiCallback<T>)
        } catch (e: Throwable) {
            callback.onError(toApiException(e))
        }
    }

    private class LiveDataCallback<R>(private val liveData: MutableLiveData<Result<R>>) :
        NoOpCallback<R>() {
        override fun onError(e: Throwable) {
            // postValue may be called from a background thread; observers get the value later on
            // the main thread.
            liveData.postValue(Result.failure(e))
        }

        override fun onSuccess(result: R) {
            liveData.postValue(Result.success(result))
        }
    }

    override suspend fun awaitResult(
        successCallback: SuccessCallback<T>?,
        errorCallback: ErrorCallback?,
    ): Result<T> {
        // runCatching catches the ApiException that await throws, so this returns a failed Result
        // instead of throwing, and the callbacks run once the outcome is known.
        return runCatching {
            await()
        }.onSuccess {
            successCallback?.onSuccess(it)
        }.onFailure {
            errorCallback?.onError(it)
        }
    }

    private fun toApiException(e: Throwable): ApiException {
        return handleException(config, this, e)
    }

    private fun prepare() {
        // Three cases: caching on applies max-stale with cacheMaxAge; caching and write cache both
        // off disables the cache; write cache alone makes neither call.
        if (isCacheEnabled) {
            HttpCacheFactory.applyMaxStale(this, cacheMaxAge)
        } else if (!isWriteCacheEnabled) {
            HttpCacheFactory.disableCache(this)
        }

        // Interceptors run after the cache settings are applied, so they act on the request in its
        // final cache state.
        applyRequestInterceptors(config, this)
    }

    override fun executeAsync(callback: ApiCallback<T>) {
        this.callback = callback

        try {
            prepare()
            val loadingIndicator = loadingIndicator
            // With a loading controller set, the callback is wrapped in LoadingCallback together
            // with the indicator; otherwise the callback is passed directly.
            if (loadingIndicator != null) {
                requestSender.executeWithListener(this, LoadingCallback(loadingIndicator, callback))
            } else {
                requestSender.executeWithListener(this, callback)
            }
        } catch (e: Throwable) {
            callback.onError(toApiException(e))
        }
    }

    internal class FileOutputStreamSupplier(private val file: File) : () -> FileOutputStream {
        /**
         * Each invoke opens a new FileOutputStream, which truncates any existing file.
         */
        override fun invoke(): FileOutputStream = FileOutputStream(file)
    }

    internal class UriOutputStreamSupplier(private val context: Context, private val uri: Uri) :
        () -> OutputStream? {
        override fun invoke(): OutputStream? {
            // openOutputStream can return null, which is why the result type is nullable; the
            // stream is not closed here.
            return context.contentResolver.openOutputStream(uri)
        }
    }
}
