package net.garrobex

import android.content.Context
import app.network2.ErrorCallback
import app.network2.ResultCallback2
import http.cache.HttpCacheFactory
import neterror.ErrorMapper
import neterror.ExceptionMapper
import net.sydalor.GsonConverter
import net.sydalor.ResponseConverter
import okhttp3.Cache
import okhttp3.OkHttpClient
import reflect.typeargs.ReflectTypeResolver
import reflect.typeargs.TypeResolver
import request.DefaultCallFactory
import request.RequestFactory
import java.util.concurrent.TimeUnit

/**
 * Settings of the HTTP client (http.HttpClient): how requests are made, sent, converted and
 * checked. Built once at start through ClientConfigBuilder and handed to HttpClient.init.
 */
class ClientConfig private constructor(builder: ClientConfigBuilder) {
    val isDebug: Boolean = builder.debug
    val isPrintCurl: Boolean = builder.printCurl
    private val cancelTag: Boolean = builder.cancelTagEnable
    val logger: ((String?) -> Unit)? = builder.logger
    val requestFactory: RequestFactory = builder.requestFactory
    val requestInterceptors: List<ResultCallback2> = builder.requestInterceptors.toList()
    val errorInterceptors: List<ErrorCallback> = builder.errorInterceptors.toList()
    val responseBodyConverter: ResponseConverter = builder.responseBodyConverter ?: GsonConverter()
    val exceptionMapper: ExceptionMapper = builder.exceptionMapper
    val typeResolver: TypeResolver = ReflectTypeResolver()

    /** The OkHttp client every request of this config goes through. */
    val okHttpClient: OkHttpClient = OkHttpClient.Builder().apply {
        connectTimeout(builder.connectTimeout, TimeUnit.MILLISECONDS)
        readTimeout(builder.readTimeout, TimeUnit.MILLISECONDS)
        writeTimeout(builder.writeTimeout, TimeUnit.MILLISECONDS)
        builder.cache?.let { cache(it) }
        builder.okHttpClientBuilderVisitor?.invoke(this)
    }.build().let { builder.okHttpClientVisitor?.invoke(it) ?: it }

    val requestSender: RequestSender = OkHttpRequestSender(this)

    fun cancelTagEnable(): Boolean = cancelTag

    /** A dialog a request left on screen, if any; the login screen dismisses it when it opens. */
    var shownDialog: android.app.Dialog? = null

    fun showDialog2(): android.app.Dialog? = shownDialog

    class ClientConfigBuilder {
        internal var debug = false
        internal var printCurl = false
        internal var cancelTagEnable = false
        internal var logger: ((String?) -> Unit)? = null
        internal var requestFactory: RequestFactory = DefaultCallFactory()
        internal val requestInterceptors = ArrayList<ResultCallback2>()
        internal val errorInterceptors = ArrayList<ErrorCallback>()
        internal var responseBodyConverter: ResponseConverter? = null
        internal var exceptionMapper: ExceptionMapper = ErrorMapper(
            "数据解析出错，请稍后再试",
            "网络不可用，请检查网络设置",
            "请求失败，请稍后再试",
            "请求超时，请稍后再试",
            "网络异常，请稍后再试",
            "请求已取消"
        )
        internal var connectTimeout = 10_000L
        internal var readTimeout = 10_000L
        internal var writeTimeout = 10_000L
        internal var cache: Cache? = null
        internal var okHttpClientBuilderVisitor: ((OkHttpClient.Builder) -> Unit)? = null
        internal var okHttpClientVisitor: ((OkHttpClient) -> OkHttpClient)? = null

        fun setDebug(debug: Boolean) = apply { this.debug = debug }
        fun setPrintCurl(printCurl: Boolean) = apply { this.printCurl = printCurl }
        fun setCancelTagEnable(enable: Boolean) = apply { this.cancelTagEnable = enable }
        fun setLogger(logger: (String?) -> Unit) = apply { this.logger = logger }
        fun setRequestFactory(factory: RequestFactory) = apply { this.requestFactory = factory }
        fun addRequestInterceptor(interceptor: ResultCallback2) = apply { requestInterceptors.add(interceptor) }
        fun addErrorInterceptor(interceptor: ErrorCallback) = apply { errorInterceptors.add(interceptor) }
        fun setResponseBodyConverter(converter: ResponseConverter) = apply { this.responseBodyConverter = converter }
        fun setExceptionMapper(mapper: ExceptionMapper) = apply { this.exceptionMapper = mapper }
        fun setConnectTimeout(millis: Long) = apply { connectTimeout = millis }
        fun setReadTimeout(millis: Long) = apply { readTimeout = millis }
        fun setWriteTimeout(millis: Long) = apply { writeTimeout = millis }

        /** A response cache of maxSize bytes in the app's cache folder. */
        @JvmOverloads
        fun withCacheSize(context: Context, maxSize: Long = 50L * 1024 * 1024) = apply {
            cache = HttpCacheFactory.createCache(context, maxSize)
        }

        fun setOkHttpClientBuilderVisitor(visitor: (OkHttpClient.Builder) -> Unit) = apply {
            okHttpClientBuilderVisitor = visitor
        }

        fun setOkHttpClientVisitor(visitor: (OkHttpClient) -> OkHttpClient) = apply {
            okHttpClientVisitor = visitor
        }

        fun build(): ClientConfig = ClientConfig(this)
    }
}
