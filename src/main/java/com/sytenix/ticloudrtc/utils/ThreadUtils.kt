/*
 * Logs the calling thread's name and full stack trace at debug level, then runs the block while
 * holding the given lock's monitor.
 */
package com.sytenix.ticloudrtc.utils

/**
 * 打印方法执行时线程信息，并保证线程同步执行
 */
internal inline fun <R> printThreadInfoAndLock(lock: Any, block: () -> R): R {
    val currentThread = Thread.currentThread()
    val threadName = currentThread.name
    // The stack trace is captured and joined on every call, before sdkLog is reached.
    val threadStackTrace = currentThread.stackTrace.joinToString("\n")
    sdkLog(logLevel = LogLevel.D) {
        """
            |Current thread info
            |
            |name: $threadName
            |stack trace: 
$threadStackTrace
        """.trimMargin()
    }
    // Logging happens outside the lock, so log lines can appear in a different order from the
    // order in which blocks run.
    return synchronized(lock) {
        block()
    }
}
