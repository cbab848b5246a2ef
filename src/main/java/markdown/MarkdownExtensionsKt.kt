/*
 * Adds two extension functions to MarkdownHost. One hands off to MarkdownRenderer to build a
 * Markdown list adapter. The other builds a MarkdownVideoHelper for the activity and calls its
 * onFinish before returning it.
 */
package markdown

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.ch999.lib.view.markdown.video.MarkdownVideoHelper

/**
 * 为 MarkdownHost 添加的扩展方法
 *
 */
fun MarkdownHost.createRenderer(tag: Any?, longClickListener: View.OnLongClickListener? = null): io.noties.markwon.recycler.MarkwonAdapter {
    return MarkdownRenderer.createRenderer(tag, longClickListener)
}

/**
 * 为 MarkdownHost 添加的 MarkdownVideoHelper 扩展方法
 *
 */
fun MarkdownHost.createVideoHelper(
    activity: AppCompatActivity,
    honorOnPauseOnResume: Boolean = false,
    maybeOnBackPressed: () -> (Unit)
): MarkdownVideoHelper {

    val helper = MarkdownVideoHelper(activity, honorOnPauseOnResume, maybeOnBackPressed)
    helper.onFinish()

    return helper
}
