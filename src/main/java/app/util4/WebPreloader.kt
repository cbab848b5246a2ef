package app.util4

import com.ch999.soldalin.base.vew.widget.PreloadableX5WebView

/**
 * WebView 预加载管理器
 */
object WebPreloader {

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
        override fun onLoadError(errorCode: Int, description: String?, failingUrl: String?) {
            val current = tasks()[task.tag] ?: return
            if (current.token == token && current.webView === webView) {
                failedUrls().add(task.tag)
                markFailed(
                    current,
                    "预加载失败：errorCode=$errorCode，description=${description ?: ""}，failingUrl=${failingUrl ?: ""}"
                )
            }
        }

        override fun onLoadFinished(url: String?) {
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
