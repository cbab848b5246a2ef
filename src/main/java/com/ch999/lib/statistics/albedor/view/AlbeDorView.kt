/*
 * Shows a page's view count as a clickable label and reports a page view on each resume of the
 * hosting Fragment or Activity. Construction reads XML attributes, inflates the layout, finds the
 * Activity through the context chain and, 100 ms later on the main thread, registers a lifecycle
 * observer on the Fragment if one was set, otherwise on the Activity. Each resume hands the page
 * path and business id to the reporter, whose callback either hides the view or schedules a
 * permission check and count request. All delayed work shares one pending-task slot, so posting a
 * task cancels the one before it.
 */
package com.ch999.lib.statistics.albedor.view

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.ralrirel.AlbeDorLogger
import app.ralrirel.AlbeDorReporter
import res.R
import com.ch999.lib.statistics.albedor.model.data.IAlbeDorPageConfig
import androidx.core.content.ContextCompat
import statistics.albedor.PageTracker
import app.albedor.AlbeDorPathRegistry

class AlbeDorView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Looked up by id in the inflated layout, so it stays null if a custom layout lacks that id,
     * and text and color updates are then skipped.
     */
    private var trackView: TextView? = null
    /**
     * Filled from a successful count result and opened in the web dialog on click; it is null
     * until a count arrives.
     */
    private var trackUrl: String? = null
    private var pageName: String? = null
    private var customPath: String? = null
    private var enableAutoTrack: Boolean = true
    /**
     * Zero means the attribute was not set and the default layout is inflated.
     */
    private var layoutResId: Int = 0
    private var textColor: Int = 0
    private var backgroundColor: Int = 0
    /**
     * Key for reading the business id from Fragment arguments or Activity extras; null or empty
     * makes businessId null.
     */
    private var intentParamName: String? = null

    // 生命周期观察者
    private var lifecycleObserver: DefaultLifecycleObserver? = null
    /**
     * When both hosts are known, the Fragment wins for lifecycle, page name and business id.
     */
    private var fragment: Fragment? = null
    private var activity: Activity? = null

    // 标记是否已附加生命周期
    private var lifecycleAttached = false

    // 当前待执行的 Runnable
    private var pendingRunnable: Runnable? = null

    // 主线程 Handler
    private val handler = Handler(Looper.getMainLooper())

    // 使用懒加载获取businessId
    private val businessId: String? by lazy {
        // Lazy, so it is fixed at first read, the first report; setIntentParamName or setFragment
        // called after that no longer change it.
        if (intentParamName.isNullOrEmpty()) {
            null
        } else {
            // 优先从Fragment获取，如果为空再从Activity获取
            businessIdFromFragment ?: businessIdFromActivity
        }
    }

    // 使用懒加载获取 pagePath，避免不必要的转换
    private val pagePath: String? by lazy {
        // Falls through in order: raw customPath, then pageName resolved by the registry, then the
        // host class name resolved; a null resolution moves on to the next source. Fixed once
        // first read.
        customPath ?: pageName?.let { AlbeDorPathRegistry.resolvePageName(it) }
        ?: autoPageName?.let { AlbeDorPathRegistry.resolvePageName(it) }
    }

    /**
     * Created on the first report, not at construction.
     */
    private val reportHelper: AlbeDorReporter by lazy {
        AlbeDorReporter()
    }

    private fun initView() {
        trackView = findViewById(R.id.page_track_text)

        // Colors come from attributes or the resource defaults read in init; the whole view starts
        // hidden until a count arrives.
        trackView?.setTextColor(textColor)
        setBackgroundColor(backgroundColor)
        setTrackViewVisible(false)

        // The dialog opens only when the host is a FragmentActivity.
        setOnClickListener {
            val targetActivity = activity ?: fragment?.activity
            if (targetActivity is FragmentActivity) {
                PageTracker.manager?.showWebDialog(trackUrl)
            }
        }

        // 对于 View 类型，在初始化时获取 Activity
        activity = findActivity()

        // 延迟附加生命周期，使用主线程 Handler
        postDelayedTask { attachLifecycle() }
    }

    /**
     * Attributes must be read before inflating, because layoutResId picks the layout and initView
     * needs the inflated views and colors.
     */
    init {
        // 读取自定义属性
        context.obtainStyledAttributes(attrs, R.styleable.AlbeDorView).apply {
            try {
                pageName = getString(R.styleable.AlbeDorView_pageName)
                customPath = getString(R.styleable.AlbeDorView_customPath)
                enableAutoTrack = getBoolean(R.styleable.AlbeDorView_enableAutoTrack, true)
                layoutResId = getResourceId(R.styleable.AlbeDorView_trackViewLayout, 0)
                textColor = getColor(
                    R.styleable.AlbeDorView_trackViewTextColor,
                    ContextCompat.getColor(context, R.color.page_track_text_color)
                )
                backgroundColor = getColor(
                    R.styleable.AlbeDorView_trackViewBackgroundColor,
                    ContextCompat.getColor(context, R.color.page_track_background_color)
                )
                intentParamName = getString(R.styleable.AlbeDorView_intentParamName)
            } finally {
                // Runs even if reading an attribute throws, so the typed array is always released.
                recycle()
            }
        }
        // attachToRoot is true, so the layout's views become children of this FrameLayout.
        LayoutInflater.from(context).inflate(layoutResId.takeIf { it != 0 } ?: R.layout.view_page_track, this, true)
        initView()
    }

    /**
     * enableAutoTrack is read on each call, so a change takes effect on the next resume.
     */
    private fun trackPageView() {
        reportHelper.onResume(enableAutoTrack, pagePath, businessId) {
            if (it.showViewRecord) {
                // Going through postDelayedTask also cancels any attach task still pending.
                postDelayedTask { reportViewCount(it) }
            } else {
                setTrackViewVisible(false)
            }
        }
    }

    // 提取上报逻辑
    private fun reportViewCount(config: IAlbeDorPageConfig) {
        // Two asynchronous steps: permission, then a request with pageId and businessId, either of
        // which may be null; success shows the label, failure or denial hides it. With no manager
        // nothing runs and visibility stays as it was.
        val manager = PageTracker.manager
        manager?.checkViewRecordPermission { granted ->
            AlbeDorLogger.logAlbeDor("获取浏览次数权限: $granted")
            if (granted) {
                AlbeDorLogger.logAlbeDor("请求浏览次数：pageId：${config.pageId}  businessId：${businessId}")
                PageTracker.manager?.getViewCount(
                    mapOf(
                        "pageId" to config.pageId,
                        "businessId" to businessId
                    ),
                    { result ->
                        trackUrl = result.url
                        // A count of "12" gives the label "12次浏览".
                        trackView?.text = "${result.count}次浏览"
                        setTrackViewVisible(true)
                        AlbeDorLogger.logAlbeDor("浏览次数获取结果：count：${result.count}  url：${result.url}")
                    },
                    {
                        setTrackViewVisible(false)
                        AlbeDorLogger.logAlbeDor("获取浏览次数失败")
                    }
                )
            } else {
                setTrackViewVisible(false)
            }
        }
    }

    /**
     * 注册 Activity 生命周期监听
     */
    private fun registerActivityLifecycle(activity: Activity) {
        // Without a LifecycleOwner no observer is registered, so this view never reports.
        if (activity !is LifecycleOwner) {
            AlbeDorLogger.logAlbeDor("Activity is not a LifecycleOwner")
            return
        }

        lifecycleObserver = object : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) {
                AlbeDorLogger.logAlbeDor("Activity onResume - 触发上报")
                trackPageView()
            }

            override fun onDestroy(owner: LifecycleOwner) {
                super.onDestroy(owner)
                detachLifecycle()
            }
        }

        // A lifecycle brings a new observer up to its current state, so an already resumed host
        // still gets onResume despite the 100 ms delay.
        activity.lifecycle.addObserver(lifecycleObserver!!)
        AlbeDorLogger.logAlbeDor("已附加到 Activity 生命周期")
    }

    /**
     * 注册 Fragment 生命周期监听
     */
    private fun registerFragmentLifecycle(fragment: Fragment) {
        // Observes the Fragment's own lifecycle, not its view lifecycle.
        lifecycleObserver = object : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) {
                AlbeDorLogger.logAlbeDor("Fragment onResume - 触发上报")
                trackPageView()
            }

            override fun onDestroy(owner: LifecycleOwner) {
                super.onDestroy(owner)
                detachLifecycle()
            }
        }

        fragment.lifecycle.addObserver(lifecycleObserver!!)
        AlbeDorLogger.logAlbeDor("已附加到 Fragment 生命周期")
    }

    /**
     * 附加生命周期观察者
     */
    private fun attachLifecycle() {
        if (lifecycleAttached) return

        // 根据传入的类型注册不同的生命周期监听
        when {
            // The !! is needed because the smart cast does not apply to a mutable property.
            fragment != null -> registerFragmentLifecycle(fragment!!)
            activity != null -> registerActivityLifecycle(activity!!)
        }
    }

    /**
     * 设置自定义页面路径
     */
    fun setCustomPath(path: String) {
        // Only takes effect before pagePath is first read.
        customPath = path
    }

    /**
     * 设置是否自动上报
     */
    fun setEnableAutoTrack(enable: Boolean) {
        enableAutoTrack = enable
    }

    /**
     * 设置所属 Fragment
     */
    fun setFragment(fragment: Fragment?) {
        // Must be called before the delayed attach runs, or the Activity is observed instead.
        this.fragment = fragment
    }

    /**
     * 设置读取 businessId 的参数名
     */
    fun setIntentParamName(name: String?) {
        intentParamName = name
    }

    /**
     * 设置页面名称
     */
    fun setPageName(name: String?) {
        pageName = name
    }

    /**
     * 设置轨迹视图的背景颜色
     *
     * @param color 颜色
     */
    fun setTrackViewBackgroundColor(@ColorInt color: Int) {
        // Stored and applied to the whole view at once, not only to the text.
        this.backgroundColor = color
        setBackgroundColor(color)
    }

    /**
     * 设置轨迹视图文本颜色
     *
     * @param color 颜色
     */
    fun setTrackViewTextColor(@ColorInt color: Int) {
        textColor = color
        trackView?.setTextColor(color)
    }

    /**
     * 设置轨迹视图显示或隐藏
     *
     * @param visible 是否显示
     */
    fun setTrackViewVisible(visible: Boolean) {
        // Hides the whole FrameLayout, not just the text, so a hidden label takes no space and
        // gets no clicks.
        visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * 取消待执行的任务
     */
    private fun cancelPendingRunnable() {
        pendingRunnable?.let {
            handler.removeCallbacks(it)
            pendingRunnable = null
        }
    }

    /**
     * 清理生命周期观察者
     */
    private fun detachLifecycle() {
        // Also drops the Fragment and Activity references, so a later onAttachedToWindow posts
        // attachLifecycle but it finds no host and registers nothing. Failures are logged, not
        // thrown.
        try {
            lifecycleObserver?.let { observer ->
                fragment?.lifecycle?.removeObserver(observer)
                (activity as? LifecycleOwner)?.lifecycle?.removeObserver(observer)
            }
            lifecycleObserver = null
            fragment = null
            activity = null
            lifecycleAttached = false
            cancelPendingRunnable()
            AlbeDorLogger.logAlbeDor("已清理生命周期观察者")
        } catch (e: Exception) {
            AlbeDorLogger.logAlbeDor("Failed to cleanup lifecycle observers: ${e.message}")
        }
    }

    /**
     * 在主线程延迟 100 毫秒执行任务
     */
    private fun postDelayedTask(action: () -> Unit) {
        // One slot: a second post within 100 ms drops the first, so an attach and a count request
        // cannot both be pending.
        cancelPendingRunnable()
        pendingRunnable = Runnable { action() }
        handler.postDelayed(pendingRunnable!!, 100L)
    }

    /**
     * Re-registers after a window detach removed the observer; the hosts kept from before are
     * reused.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (lifecycleObserver == null) {
            postDelayedTask { attachLifecycle() }
        }
    }

    /**
     * Unlike detachLifecycle, the hosts are kept so reattaching can observe them again; a pending
     * count request is dropped.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        lifecycleObserver?.let { observer ->
            fragment?.lifecycle?.removeObserver(observer)
            (activity as? LifecycleOwner)?.lifecycle?.removeObserver(observer)
        }
        lifecycleObserver = null
        cancelPendingRunnable()
    }

    /**
     * Canonical class name of the host, which is null for anonymous or local classes and then
     * leaves pagePath null when no other source is set.
     */
    private val autoPageName: String?
        get() = when {
            fragment != null -> fragment?.let { it::class.java.canonicalName }
            activity != null -> activity?.let { it::class.java.canonicalName }
            else -> null
        }

    /**
     * 查找 Activity
     */
    private fun findActivity(): Activity? {
        // Unwraps ContextWrapper layers until an Activity appears; an application context yields
        // null.
        var context: Context? = context
        while (context is ContextWrapper) {
            if (context is Activity) {
                return context
            }
            context = context.baseContext
        }
        return null
    }

    private val businessIdFromActivity: String?
        get() {
            // A string extra wins; a null or empty string falls back to an int extra with -1
            // meaning absent. An int extra of 42 gives "42", but an int extra of -1 reads as
            // missing.
            return activity?.intent?.let { intent ->
                // 尝试获取字符串参数
                val value = intent.getStringExtra(intentParamName)
                if (value.isNullOrEmpty()) {
                    // 尝试获取整型参数
                    val intValue = intent.getIntExtra(intentParamName, -1)
                    if (intValue != -1) {
                        intValue.toString()
                    } else {
                        null
                    }
                } else {
                    value
                }
            }
        }

    private val businessIdFromFragment: String?
        get() {
            // Same string-then-int rule on the arguments; null arguments yield null, so businessId
            // falls back to the Activity intent.
            return fragment?.arguments?.let { bundle ->
                // 尝试获取字符串参数
                val value = bundle.getString(intentParamName)
                if (value.isNullOrEmpty()) {
                    // 尝试获取整型参数
                    val intValue = bundle.getInt(intentParamName, -1)
                    if (intValue != -1) {
                        intValue.toString()
                    } else {
                        null
                    }
                } else {
                    value
                }
            }
        }

    companion object
}
