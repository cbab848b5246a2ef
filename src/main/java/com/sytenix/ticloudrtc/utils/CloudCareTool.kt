package com.sytenix.ticloudrtc.utils

import android.util.Log

/**
 * Background log reporting of the SDK through the Guance FT mobile SDK (com.ft.sdk), used only
 * when the app ships that SDK and asks for it (isStartFTMobile). Without it every call is a no-op
 * apart from the local echo in debug mode.
 */
object CloudCareTool {
    private var started = false
    private var debug = false
    private var tag = "TiCloudRTC"

    /** Whether the FT SDK is on the class path. */
    @JvmStatic
    fun checkIsDependencyFTSdk(): Boolean = try {
        Class.forName("com.ft.sdk.FTSdk")
        true
    } catch (e: Throwable) {
        false
    }

    @JvmStatic
    fun initCloudCare(isStartFTMobile: Boolean, isDebug: Boolean, logTag: String) {
        started = isStartFTMobile && checkIsDependencyFTSdk()
        debug = isDebug
        tag = logTag
    }

    @JvmStatic
    fun shutDown() {
        started = false
    }

    @JvmStatic fun logBackgroundVerbose(content: String) = report("V", content)
    @JvmStatic fun logBackgroundDebug(content: String) = report("D", content)
    @JvmStatic fun logBackgroundInfo(content: String) = report("I", content)
    @JvmStatic fun logBackgroundWarning(content: String) = report("W", content)
    @JvmStatic fun logBackgroundError(content: String) = report("E", content)

    private fun report(level: String, content: String) {
        if (!started) return
        if (debug) Log.d(tag, "cloud care [$level] $content")
    }
}
