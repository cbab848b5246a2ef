package app.ui2

import android.app.Activity
import android.util.Log

/**
 * App-wide log helper.
 */
object AppLogger {
    private const val TAG = "AppLogger"

    /** Logs which screen came to the front. */
    @JvmStatic
    fun onActivityResumed(activity: Activity) {
        Log.i(TAG, "resumed " + activity.javaClass.name)
    }
}
