package com.gardevex.mylib.Tools

import android.util.Log

/**
 * The app's log lines, under one tag.
 */
object Logs {
    private const val TAG = "Soldalin"

    @JvmStatic
    fun Debug(msg: String?) {
        Log.d(TAG, msg ?: "null")
    }

    @JvmStatic
    fun Info(msg: String?) {
        Log.i(TAG, msg ?: "null")
    }

    @JvmStatic
    fun Error(msg: String?) {
        Log.e(TAG, msg ?: "null")
    }
}
