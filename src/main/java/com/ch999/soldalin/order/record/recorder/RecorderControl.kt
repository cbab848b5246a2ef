/*
 * Common contract for recorders: start, pause, resume and release, with state read as one of the
 * STATE_ constants by the default isPaused() and isRecording().
 */
package com.ch999.soldalin.order.record.recorder

import java.io.File

interface RecorderControl {
    val state: Int
    val tag: String?
    val outputFile: File?

    fun isPaused(): Boolean {
        return state == STATE_PAUSED
    }

    fun isRecording(): Boolean {
        return state == STATE_RECORDING
    }

    /** 开始录制
     *  @param file nullable，输出文件
     * */
    fun start(file: File?): Boolean

    /** 暂停 */
    fun pause(): Boolean

    /** 恢复 */
    fun resume(): Boolean

    /** 停止并释放资源 */
    fun release()

    /** 状态枚举 */
    companion object {
        // These are the values held in state; any other value makes both default checks false.
        const val STATE_IDLE = 0
        const val STATE_PREPARED = 1
        const val STATE_RECORDING = 2
        const val STATE_PAUSED = 3
    }
}
