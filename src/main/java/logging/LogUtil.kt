package logging

import android.util.Log

/** Debug lines of the app's own widgets, under one logcat tag. */
object LogUtil {
    private const val TAG = "Soldalin"

    @JvmStatic
    fun log(msg: String?) {
        Log.d(TAG, msg ?: "null")
    }
}
