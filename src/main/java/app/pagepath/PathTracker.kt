package app.pagepath

import android.app.Activity
import android.app.Application
import androidx.fragment.app.Fragment

/**
 * Resolves page paths and receives activity lifecycle callbacks. currentPath is writable, while
 * latestPath is read-only.
 */
interface PathTracker : Application.ActivityLifecycleCallbacks {

    var currentPath: String

    val latestPath: String

    /**
     * 获取当前页面路径
     * @param activity 要获取的 activity
     * @param params 当前 activity 的页面参数
     *
     * @return 页面路径，空表示没有找到
     */
    fun getActivityPath(activity: Activity?, params: Map<String, String>?): String

    /**
     * 获取当前页面路径
     * @param fragment 要获取的 fragment
     * @param params 当前 fragment 的页面参数
     *
     * @return 页面路径，空表示没有找到
     */
    fun getFragmentPath(fragment: Fragment?, params: Map<String, String>?): String
}
