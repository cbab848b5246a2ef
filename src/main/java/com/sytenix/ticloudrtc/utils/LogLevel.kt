/*
 * Defines the five log levels; V and D share value 0.
 */
package com.sytenix.ticloudrtc.utils

/**
 * 日志级别
 */
sealed class LogLevel(val value: Int) {
    object V : LogLevel(0)
    object D : LogLevel(0)
    object I : LogLevel(1)
    object W : LogLevel(2)
    object E : LogLevel(3)
}
