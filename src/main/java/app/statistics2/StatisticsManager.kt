/*
 * Single entry point for analytics. init stores one StatisticsConfig, copies some of its fields
 * and registers its activity lifecycle callbacks. The tracking methods forward to a tracker that
 * is built lazily from that config; before init, getTracker returns null, so every tracking call
 * does nothing. Every track method except notifyActivityStopped catches Throwable and passes it to
 * the config's exception handler. log writes only while config.debug is true.
 */
package app.statistics2

import android.app.Activity
import androidx.fragment.app.Fragment
import app.statistics3.StatisticsConfig
import app.statistics3.StatisticsTracker
import com.ch999.lib.statistics.model.data.StatisticsEventData
import com.google.gson.Gson

object StatisticsManager {

    private var projectId: String? = null
    private var channelName: String? = null
    private var debugEnabled = false
    private var initialized = false
    private var config: StatisticsConfig? = null
    /**
     * Built once, on the first getTracker() call after init(). Before init() getTracker() returns
     * null without building it.
     */
    private val trackerLazy: Lazy<StatisticsTracker?> = lazy {
        config?.let { it.factory.create(it) }
    }

    /** The callers that hold the manager as a value (StatisticsManager.instance.log(...)). */
    @JvmStatic
    val instance: StatisticsManager get() = this

    fun isDebugEnabled(): Boolean = debugEnabled

    /**
     * Reads config.debug, not debugEnabled, and is false before init.
     */
    val isReady get() = config?.debug ?: false

    fun getChannelName(): String? = channelName
    fun getProjectId(): String? = projectId
    /**
     * Checking config first keeps the lazy block from running before init and caching null for
     * good.
     */
    fun getTracker(): StatisticsTracker? = if (config == null) null else trackerLazy.value
    fun getUserId(): String? = config?.clientInfo?.userId

    fun init(config: StatisticsConfig) {
        // Later calls are ignored, so the first config stays in place for the life of the process.
        if (initialized) return
        this.config = config
        // getProjectId therefore returns reportUrl and getChannelName returns exposureReportUrl,
        // and isDebugEnabled reflects isExposureEnable.
        this.projectId = config.reportUrl
        this.channelName = config.exposureReportUrl
        this.debugEnabled = config.isExposureEnable
        config.application.registerActivityLifecycleCallbacks(config.activityInfo)
        initialized = true
        log("JiujiStatistics 初始化完成")
    }

    fun log(msg: String) {
        if (isReady) {
            config?.logger?.invoke(msg)
        }
    }

    /**
     * 简化的事件上报
     */
    fun recordEvent(
        eventId: String,
        category: String = "",
        action: String = "",
        sync: Boolean = false,
        data: Any? = null
    ) {
        // Any Throwable from the tracker goes to reportError instead of the caller, and it is
        // dropped when no exception handler is set.
        try {
            getTracker()?.onClickEvent(eventId, category, action, data, sync)
        } catch (e: Throwable) {
            reportError(e)
        }
    }

    /**
     * 异常处理器
     */
    fun reportError(e: Throwable) {
        config?.exceptionHandler?.invoke(e)
    }

    /**
     * Activity 埋点
     */
    fun trackActivityEvent(
        activity: Activity,
        pagePara: Map<String, String>? = null,
        eventId: String = "",
        category: String = "",
        action: String = "",
        sync: Boolean = false,
        data: Any? = null
    ) {
        try {
            getTracker()?.onActivityResumed(activity, pagePara, eventId, category, action, data, sync)
        } catch (e: Throwable) {
            reportError(e)
        }
    }

    /**
     * Fragment 埋点
     */
    fun trackFragmentEvent(
        fragment: Fragment,
        pagePara: Map<String, String>? = null,
        eventId: String = "",
        category: String = "",
        action: String = "",
        sync: Boolean = false,
        data: Any? = null
    ) {
        try {
            getTracker()?.onFragmentResumed(fragment, pagePara, eventId, category, action, data, sync)
        } catch (e: Throwable) {
            reportError(e)
        }
    }

    /**
     * 通知 StatisticsManager 当前 Activity 已停止
     */
    @JvmStatic
    fun notifyActivityStopped(activity: Activity) {
        // Unlike the other track methods, this one lets a tracker exception reach the caller.
        getTracker()?.onActivityStopped(activity)
    }

    /**
     * data -> reportJson
     */
    fun toJson(extra: Any?): String {
        // Returns an empty string for null, for an empty map, or when Gson throws an Exception.
        // Anything else becomes Gson JSON; for example, mapOf("a" to 1) gives {"a":1}.
        return if (extra == null) {
            ""
        } else {
            try {
                if (extra is Map<*, *> && extra.isEmpty()) {
                    ""
                } else {
                    Gson().toJson(extra)
                }
            } catch (e: Exception) {
                ""
            }
        }
    }

    /**
     * 发送事件
     * @param isButtonClick 是否是按钮主动点击事件
     */
    @JvmStatic
    fun trackEvent(data: StatisticsEventData, isButtonClick: Boolean) {
        try {
            getTracker()?.reportEvent(data, isButtonClick)
        } catch (e: Throwable) {
            reportError(e)
        }
    }
}
