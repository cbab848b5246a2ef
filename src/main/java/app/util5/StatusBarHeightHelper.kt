/*
 * Works out the status bar height in pixels. For an Activity, it first reads the top status-bar
 * inset from the content view's first child and falls back to the system dimen resource. Any other
 * Context uses the resource alone. getStatusBarHeight applies this to the shared provider's
 * context, preferring its wrapper.
 */
package app.util5

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.ch999.lib.common.provider.JiujiContextProvider

/**
 * 状态栏高度辅助类
 *
 */
object StatusBarHeightHelper {
    /**
     * 获取状态栏高度
     */
    @JvmStatic
    fun getStatusBarHeight(): Int {
        val context = JiujiContextProvider.getContextWrapper() ?: JiujiContextProvider.getContext()
        return getStatusBarHeightFor(context)
    }

    /**
     * 通过系统资源获取状态栏高度
     */
    fun getSystemStatusBarHeight(context: Context): Int {
        // getIdentifier returns 0 when the name is absent, and getDimensionPixelSize then throws
        // Resources.NotFoundException.
        val resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return context.resources.getDimensionPixelSize(resourceId)
    }

    /**
     * 从内容视图的 WindowInsets 读取状态栏高度，取不到或为 0 时返回 null
     */
    fun getWindowInsetTop(activity: Activity): Int? = try {
        val height = activity.findViewById<ViewGroup?>(android.R.id.content)?.getChildAt(0)
            ?.let { ViewCompat.getRootWindowInsets(it) }
            ?.getInsets(WindowInsetsCompat.Type.statusBars())?.top
        // A zero inset is treated like a missing one, so the caller falls back to the resource
        // value.
        if (height != null && height != 0) {
            height
        } else {
            null
        }
    } catch (t: Throwable) {
        null
    }

    @JvmStatic
    fun getStatusBarHeightFor(context: Context): Int {
        return if (context is Activity) {
            getWindowInsetTop(context) ?: getSystemStatusBarHeight(context)
        } else {
            getSystemStatusBarHeight(context)
        }
    }
}
