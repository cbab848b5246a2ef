/*
 * Builds page paths by asking a PathProvider for the base path and appending URL-encoded query
 * parameters. As lifecycle callbacks, it reports resumed and stopped activities to
 * StatisticsManager unless their class name is listed in ignoredActivities. currentPath is a plain
 * settable value, and latestPath just reads it back.
 */
package app.pagepath

import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.statistics2.StatisticsManager
import java.net.URLEncoder

/**
 * Activity 页面路经跟踪器
 */
class DefaultPathTracker(
    private val pathProvider: PathProvider,
    private val ignoredActivities: List<String> = ArrayList()
) : PathTracker {

    override var currentPath: String = ""

    override val latestPath: String
        get() = currentPath

    override fun getFragmentPath(fragment: Fragment?, params: Map<String, String>?): String {
        var path = pathProvider.getFragmentPath(fragment)
        return appendParams(path, params)
    }

    override fun getActivityPath(activity: Activity?, params: Map<String, String>?): String {
        var path = pathProvider.getActivityPath(activity)
        return appendParams(path, params)
    }

    /**
     * Keys are appended as they are, and only values are URL-encoded as UTF-8, joined by '&' with
     * the trailing separator removed. For example, path "/home" with params {id=1, q=a b} gives
     * "/home?id=1&q=a+b". Null or empty params return the path unchanged.
     */
    private fun appendParams(path: String, params: Map<String, String>?): String {
        var path = path
        val ps = StringBuilder()
        if (params != null) {
            for ((key, value) in params) {
                ps.append(key).append('=').append(URLEncoder.encode(value, "utf-8")).append('&')
            }
        }
        if (ps.isNotEmpty()) {
            ps.deleteCharAt(ps.length - 1)
            path = path + "?" + ps
        }
        return path
    }

    /**
     * Matching compares the fully qualified class name only, so a list entry holding a simple name
     * never matches. A null activity counts as ignored.
     */
    private fun isIgnored(activity: Activity?): Boolean {
        if (activity == null) {
            return true
        }

        val activityClass = activity.javaClass
        return ignoredActivities.contains(activityClass.name)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

    }

    override fun onActivityStarted(activity: Activity) {

    }

    override fun onActivityResumed(activity: Activity) {
        if (isIgnored(activity)) {
            return
        }
        StatisticsManager.trackActivityEvent(activity)
    }

    override fun onActivityPaused(activity: Activity) {

    }

    override fun onActivityStopped(activity: Activity) {
        if (isIgnored(activity)) {
            return
        }
        StatisticsManager.notifyActivityStopped(activity)
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

    }

    override fun onActivityDestroyed(activity: Activity) {

    }
}
