package app.chat.common

import android.util.Log

/**
 * Writes IM progress lines (signature binding, debug switch) to the log under one tag.
 */
object ImLogger {
    private const val TAG = "IMKIT"

    @JvmStatic
    fun log(message: String) {
        Log.d(TAG, message)
    }
}
