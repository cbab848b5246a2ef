package app.ui2

import android.app.Activity
import android.util.Log

/**
 * App-wide log helper.
 */
object AppLogger {
    private const val TAG = "AppLogger"

    /** The sink that callers reach as AppLogger.logger. */
    @JvmStatic
    val logger: AppLogger
        get() = this

    /** Logs an error line; null logs an empty line. */
    @JvmStatic
    fun e(message: String?) {
        Log.e(TAG, message.orEmpty())
    }

    /** Logs which screen came to the front. */
    @JvmStatic
    fun onActivityResumed(activity: Activity) {
        Log.i(TAG, "resumed " + activity.javaClass.name)
    }
}
