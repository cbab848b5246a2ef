package app.util4

import android.content.Context
import android.util.Log
import com.ch999.soldalin.base.vew.widget.PreloadableX5WebView
import common.StringUtils

/**
 * WebView 预加载管理器
 */
object WebPreloader {

    enum class PreloadState { LOADING, READY, FAILED }

    /**
     * One preload per url (tag). token tells successive preloads of the same url apart, so a late
     * callback of a replaced WebView is ignored.
     */
    class PreloadTask(
        val tag: String,
        val token: Long,
        val webView: PreloadableX5WebView,
        var state: PreloadState = PreloadState.LOADING
    )

    /** At most this many finished pages are kept; the oldest is dropped first. */
    private const val MAX_READY = 3

    private val taskMap = LinkedHashMap<String, PreloadTask>()
    private val failedUrlSet = HashSet<String>()
    private var lastToken = 0L

    private fun tasks(): MutableMap<String, PreloadTask> = taskMap

    private fun failedUrls(): MutableSet<String> = failedUrlSet

    private fun log(message: String) {
        Log.d("WebPreloader", message)
    }

    /**
     * Starts loading url in a WebView held off screen. A url that is already loading or loaded is
     * left alone. Must be called on the main thread.
     */
    fun preload(context: Context, url: String) {
        if (url.isEmpty() || tasks().containsKey(url)) return
        // The page lives on the application context until an activity takes it.
        val appContext = context.applicationContext ?: context
        val webView = PreloadableX5WebView(appContext)
        webView.resetWithVersion(StringUtils.getAppVersion(appContext))
        val task = PreloadTask(url, ++lastToken, webView)
        tasks()[url] = task
        webView.setLoadStateDelegate(createLoadStateDelegate(task, task.token, webView))
        webView.loadUrl(url)
        log("开始预加载：url=$url")
    }

    /**
     * Hands the WebView preloaded for url to the activity, which then owns it until release; null
     * when nothing was preloaded for url or its load failed.
     */
    fun getPreloadedView(url: String, context: Context): PreloadableX5WebView? {
        if (failedUrls().contains(url)) return null
        val task = tasks().remove(url) ?: return null
        task.webView.setLoadStateDelegate(null)
        task.webView.rebindContext(context)
        log("使用预加载：url=$url，state=${task.state}")
        return task.webView
    }

    /**
     * Called by the activity that took webView when it is done with it: the view goes back to the
     * application context and is destroyed.
     */
    fun release(url: String, webView: PreloadableX5WebView?, context: Context) {
        if (webView == null) return
        webView.setLoadStateDelegate(null)
        webView.rebindContext(context.applicationContext ?: context)
        webView.removeFromParent()
        webView.destroy()
        log("释放预加载：url=$url")
    }

    private fun markFailed(task: PreloadTask, message: String) {
        task.state = PreloadState.FAILED
        tasks().remove(task.tag)
        task.webView.setLoadStateDelegate(null)
        task.webView.destroy()
        log(message)
    }

    /** Keeps at most MAX_READY finished pages, destroying the oldest others. */
    private fun dispatchReady(task: PreloadTask) {
        val ready = tasks().values.filter { it.state == PreloadState.READY && it !== task }
        ready.take((ready.size + 1 - MAX_READY).coerceAtLeast(0)).forEach {
            tasks().remove(it.tag)
            it.webView.destroy()
            log("预加载数量超出，丢弃：url=${it.tag}")
        }
    }

    /**
     * 创建接收 [PreloadableX5WebView] 加载状态的回调；
     * 仅当任务仍是同一 token 与同一 WebView 时才处理结果
     */
    private fun createLoadStateDelegate(
        task: PreloadTask,
        token: Long,
        webView: PreloadableX5WebView
    ): PreloadableX5WebView.LoadStateDelegate = object : PreloadableX5WebView.LoadStateDelegate {

        // A load is ignored if the task for this tag now has another token or another WebView.
        // This way a stale load cannot mark the current task.
        override fun onReceivedError2(errorCode: Int, description: String?, failingUrl: String?) {
            val current = tasks()[task.tag] ?: return
            if (current.token == token && current.webView === webView) {
                failedUrls().add(task.tag)
                markFailed(
                    current,
                    "预加载失败：errorCode=$errorCode，description=${description ?: ""}，failingUrl=${failingUrl ?: ""}"
                )
            }
        }

        override fun onPageFinished2(url: String?) {
            val current = tasks()[task.tag] ?: return
            if (current.token == token && current.webView === webView) {
                current.state = PreloadState.READY
                dispatchReady(current)
                // A successful load removes the tag from the failed set, so an earlier failure no
                // longer counts.
                failedUrls().remove(task.tag)
                log("预加载完成：url=${task.tag}")
            }
        }
    }
}
