/*
 * Sets up the app's shared HTTP clients and registers global components at startup. initialize
 * calls setupHttpClient first, then registers the area selector and starts the wifi broadcast.
 * setupHttpClient builds one ClientConfig and hands it to HttpClient.init. That config carries a
 * request-header interceptor, a converter that validates replies as SoldaLinGenericResponse, a
 * length-aware log writer and a connection-pool hook. It then gives OkHttpUtils a separate
 * OkHttpClient of its own. The companion object holds the logger and pool hook, which the builder
 * uses as callbacks.
 */
package app.util4

import android.app.Application
import app.areaselect.SoldaLinAreaSelect
import app.common.HeaderInterceptor
import app.header.RequestHeaderInterceptor
import app.logviewer.LogFacade
import app.network.validation.SoldaLinResponseValidator
import app.wifi.WifiBroadcast
import com.ch999.soldalin.base.bean.SoldaLinGenericResponse
import com.gardevex.baselib.http.OkHttpUtils
import http.HttpClient
import java.util.concurrent.TimeUnit
import net.garrobex.ClientConfig
import net.sydalor.ValidatingConverter
import okhttp3.ConnectionPool
import okhttp3.OkHttpClient

/**
 * 应用初始化入口，集中管理网络客户端与组件注册。
 */
class AppInitializer(private val application: Application) {
    /**
     * 执行所有启动前必须的初始化步骤。
     */

    fun initialize() {
        // The HTTP clients are configured before the other components are registered, so any
        // request those steps make already goes through the configured clients.
        setupHttpClient()
        // 注册全局省市区选择实现
        SoldaLinAreaSelect.ensureRegistered()
        // 初始化 wifi broadcast。
        WifiBroadcast.init(application)
    }

    /**
     * 初始化静态 HTTPClient，挂载日志与拦截器。
     */
    fun setupHttpClient() {
        // Debug output follows isLogEnabled while curl printing is always requested, so LogWriter
        // receives whatever the client chooses to log in either mode.
        val clientConfig = ClientConfig.ClientConfigBuilder()
            .setDebug(isLogEnabled())
            .setPrintCurl(true)
            .setCancelTagEnable(true)
            .withCacheSize(application)
            .setLogger(LogWriter)
            .addRequestInterceptor(RequestHeaderInterceptor(application))
            .setResponseBodyConverter(
                ValidatingConverter(
                    SoldaLinGenericResponse::class.java,
                    null,
                    SoldaLinResponseValidator()
                )
            )
            .setConnectTimeout(40000)
            .setReadTimeout(40000)
            .setWriteTimeout(40000)
            .setOkHttpClientBuilderVisitor {
                // The config calls this hook with its OkHttp builder, which lets settings it has
                // no option for be applied before the client is built.
                applyRetryPolicy(it)
            }
            .setOkHttpClientVisitor(DefaultOkHttpClientVisitor())
            .build()
        // HttpClient.getAs calls elsewhere, such as LoginUrlFetcher, depend on this config, so
        // initialize must run before them.
        HttpClient.init(clientConfig)
        // The calls built on OkHttpUtils (DownloadRequestBuilder, the OA APIs) carry the session headers too; a new
        // client each time (OkHttp's 10 s defaults, as OkHttpUtils' own), so a second init adds no second interceptor.
        OkHttpUtils.initClient(OkHttpClient.Builder().addInterceptor(HeaderInterceptor(application)).build())
    }

    /**
     * 是否开启网络日志，当前固定关闭。
     */
    fun isLogEnabled(): Boolean {
        // Returns a constant, so setDebug always receives false.
        return false
    }

    private companion object {
        val LogWriter = { message: String? ->
            if (message != null) {
                // Long messages are cut to their first 100,000 characters. Messages of 5,001 to
                // 100,000 characters go whole to logText, and anything up to 5,000 goes to
                // logMessage. For example, a 6,000-character body is logged whole as text. Null
                // messages are dropped.
                if (message.length > 100_000) {
                    LogFacade.logText(HttpClient.tag, message.substring(0, 100_000))
                } else if (message.length > 5_000) {
                    LogFacade.logText(HttpClient.tag, message)
                } else {
                    LogFacade.logMessage(HttpClient.tag, message)
                }
            }
        }

        /**
         * Only the pool is replaced here; timeouts and interceptors still come from the
         * ClientConfig.
         */
        fun applyRetryPolicy(it: OkHttpClient.Builder) {
            // 连接池：最多保留 10 个空闲连接，空闲 5 分钟后回收。
            it.connectionPool(ConnectionPool(10, 5, TimeUnit.MINUTES))
        }
    }
}
