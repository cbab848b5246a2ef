package com.sytenix.ticloudrtc.utils

import android.content.Context
import android.util.Log
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The SDK's logger: prints to logcat when the log switch is on and appends each line to a file in
 * the app's cache dir when the file switch is on. Builder sets the switches and the global tag.
 */
object TLogUtils {
    @JvmField
    var sGlobalTag: String = "TiCloudRTC"
    private var logSwitch = true
    private var log2FileSwitch = false
    private var logDir: File? = null
    private val timeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US)

    class Builder(context: Context) {
        init {
            logDir = File(context.cacheDir, "ticloudrtc_log")
        }

        fun setLogSwitch(on: Boolean) = apply { logSwitch = on }

        fun setLog2FileSwitch(on: Boolean) = apply { log2FileSwitch = on }

        fun setGlobalTag(tag: String) = apply { sGlobalTag = tag }
    }

    @JvmStatic fun v(tag: String, msg: String) = log(Log.VERBOSE, "V", tag, msg)
    @JvmStatic fun d(tag: String, msg: String) = log(Log.DEBUG, "D", tag, msg)
    @JvmStatic fun i(tag: String, msg: String) = log(Log.INFO, "I", tag, msg)
    @JvmStatic fun w(tag: String, msg: String) = log(Log.WARN, "W", tag, msg)
    @JvmStatic fun e(tag: String, msg: String) = log(Log.ERROR, "E", tag, msg)

    private fun log(priority: Int, level: String, tag: String, msg: String) {
        if (logSwitch) Log.println(priority, tag, msg)
        val dir = logDir
        if (log2FileSwitch && dir != null) {
            synchronized(this) {
                try {
                    dir.mkdirs()
                    val now = Date()
                    val file = File(dir, "log_" + SimpleDateFormat("yyyyMMdd", Locale.US).format(now) + ".txt")
                    file.appendText("${timeFormat.format(now)} $level/$tag: $msg\n")
                } catch (e: Exception) {
                    Log.w(tag, "write log file failed: ${e.message}")
                }
            }
        }
    }
}
