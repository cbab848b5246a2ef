/*
 * Writes page-tracking messages at error level under one tag, but only while StatisticsManager
 * reports ready.
 */
package app.ralrirel

import android.util.Log
import app.statistics2.StatisticsManager

/**
 * 页面追踪日志工具类
 * 负责统一的日志输出管理
 */
object AlbeDorLogger {
    // 日志标签
    private const val TAG = "AlbeDor"
    
    /**
     * 输出页面追踪日志
     * @param msg 日志消息
     */
    fun logAlbeDor(msg: String?) {
        if (StatisticsManager.instance.isReady) {
            Log.e(TAG, "PageTrack日志: $msg")
        }
    }
}
