/*
 * Tracks page views for one page. onResume stores the path, business id, auto-track flag and
 * callback, then calls onPageVisible. That call either loads the page config from the backend
 * through PageTracker's manager or reuses the cached one. Once a config exists, reportPageView
 * checks the user id and role permission and sends one StatisticsEventData through
 * StatisticsManager. pageConfig is never cleared, so later onResume calls on the same instance
 * reuse it even when pagePath changes.
 */
package app.ralrirel

import app.statistics2.StatisticsManager
import com.ch999.lib.statistics.model.data.StatisticsData
import com.ch999.lib.statistics.model.data.StatisticsEventData
import com.ch999.lib.statistics.albedor.model.data.IAlbeDorClientInfo
import com.ch999.lib.statistics.albedor.model.data.IAlbeDorPageConfig
import core.PageTrackManager
import statistics.albedor.PageTracker

/**
 * 页面追踪上报器
 * 负责页面追踪数据的收集和上报逻辑
 * 支持从后端获取页面配置和事件上报
 */
class AlbeDorReporter {
    // 缓存获取到的页面配置，避免重复请求后端
    private var pageConfig: IAlbeDorPageConfig? = null
    // 业务ID，用于标识特定业务
    private var businessId: String? = null
    // 页面路径，用于从后端获取页面配置
    private var pagePath: String? = null
    // 页面配置回调
    private var configCallback: ((IAlbeDorPageConfig) -> Unit)? = null
    // 是否启用自动追踪
    private var enableAutoTrack: Boolean = true

    /**
     * 获取页面追踪实例
     */
    fun getAlbeDorClient(): PageTrackManager? {
        return PageTracker.manager
    }

    fun getAlbeDorClientInfo(): IAlbeDorClientInfo? {
        return PageTracker.clientInfo
    }

    /**
     * 从后端获取页面配置
     * 获取成功后缓存配置并上报页面浏览记录
     * 支持通过回调通知外部页面配置
     */
    fun loadPageConfig() {
        // Only null is rejected. An empty path is still sent to the backend.
        if (pagePath == null) {
            AlbeDorLogger.logAlbeDor("页面路径未获取到")
            return
        }

        // 使用SDK的配置化功能从后端获取页面配置
        val albeDorClient = getAlbeDorClient()
        // If the manager is null, nothing is loaded and nothing is logged.
        albeDorClient?.getPageConfig(pagePath ?: "", { config ->
            AlbeDorLogger.logAlbeDor("后端接口配置：pageId=${config.pageId}, showViewRecord=${config.showViewRecord}, path=${config.path}")
            // The config is cached before reporting, because reportPageView reads the field rather
            // than the callback argument. The external callback runs only after the report
            // attempt.
            pageConfig = config

            // 上报页面浏览记录
            reportPageView()

            // 通过回调返回页面配置
            configCallback?.invoke(config)
        }, { error ->
            AlbeDorLogger.logAlbeDor("获取后端配置失败：$error")
        })
    }

    /**
     * 上报页面浏览记录
     * 需已获取页面配置、用户ID非空且有上报权限
     * 根据是否有业务id来决定focus_point的内容
     * 有businessId时：focus_point为pageId+"/"+businessId
     * 无businessId时：focus_point为pageId
     */
    fun reportPageView() {
        // The field is copied into a local so that the permission lambda uses one non-null config.
        val config = pageConfig
        if (config == null) {
            AlbeDorLogger.logAlbeDor("配置未获取到")
            return
        }

        // 用户ID检查
        val userId = StatisticsManager.instance.getUserId()
        // A null or empty user id stops reporting before the permission check.
        if (userId.isNullOrEmpty()) {
            AlbeDorLogger.logAlbeDor("用户ID为空不上报")
            return
        }

        // 上报权限检查
        val albeDorClient = getAlbeDorClient()
        albeDorClient?.checkRolePermission {
            if (it) {
                // 检查是否启用自动追踪

                if (enableAutoTrack) {
                    val pageId = config.pageId
                    // Turning off auto-tracking, or an empty pageId, ends reporting silently with
                    // no log line.
                    if (pageId.isNullOrEmpty()) {
                         return@checkRolePermission
                    }

                    // The action and the event fields fall back to fixed values when client info
                    // or its fields are null.
                    val action = getAlbeDorClientInfo()?.action ?: "2"
                    val albeDorEvent = StatisticsEventData(
                        action,
                        StatisticsData.currentTime(),
                        if (businessId.isNullOrEmpty()) {
                            // Builds the focus point. With pageId p1 and businessId b9 it becomes
                            // p1/b9, and with an empty businessId it is just p1.
                            config.pageId ?: ""
                        } else {
                            "${config.pageId}/${businessId}"
                        },
                        "",
                        getAlbeDorClientInfo()?.eventType ?: "",
                        businessId ?: "",
                        getAlbeDorClientInfo()?.eventName ?: "",
                        StatisticsManager.instance.toJson(mapOf("pageId" to config.pageId))
                    )
                    AlbeDorLogger.logAlbeDor("上报一次: $albeDorEvent")
                    // 使用StatisticsManager直接上报
                    StatisticsManager.trackEvent(albeDorEvent, true)

                }
            } else {
                AlbeDorLogger.logAlbeDor("没有权限上报")
            }
        }


    }

    /**
     * 页面可见事件处理
     * 启动页面追踪逻辑，如果配置未缓存则重新加载
     * 支持通过回调通知外部页面配置
     */
    fun onPageVisible() {
        // 如果配置未缓存，则重新加载
        if (pageConfig == null) {
            // With no cached config, the callback fires only after an asynchronous successful
            // load. With a cached config, it fires immediately, whether or not the report passes
            // its checks.
            loadPageConfig()
        } else {
            // 否则直接上报
            reportPageView()
            // 如果配置已缓存，直接通过回调返回配置
            configCallback?.invoke(pageConfig!!)
        }
    }

    /**
     * 页面恢复事件处理
     * 支持传递pagePath、businessId和回调参数
     *
     * @param enableAutoTrack 是否启用自动追踪
     * @param pagePath 页面路径，用于从后端获取页面配置
     * @param businessId 业务id
     * @param callback 页面配置回调
     */
    fun onResume(
        enableAutoTrack: Boolean,
        pagePath: String? = null,
        businessId: String? = null,
        callback: ((IAlbeDorPageConfig) -> Unit)? = null
    ) {
        // 设置是否自动追踪
        this.enableAutoTrack = enableAutoTrack
        // 设置页面路径
        this.pagePath = pagePath

        // The page name is forwarded even when pagePath is null.
        PageTracker.setPageName(pagePath)

        // 设置业务id
        this.businessId = businessId
        // 设置回调
        this.configCallback = callback

        AlbeDorLogger.logAlbeDor("onResume: enableAutoTrack=$enableAutoTrack, pagePath=$pagePath, businessId=$businessId")
        // All fields are assigned before this call, so loading and reporting see the new path,
        // business id and flag.
        onPageVisible()
    }
}
