package app.orderrecord

import java.io.File

/**
 * Output file, recording state, elapsed seconds and status; stop may be forced.
 */
interface Recorder {

    // 录音文件
    val recordFile: File

    // 是否录音中
    fun isRecording(): Boolean

    // 停止录音
    fun stopRecord(force: Boolean = false)

    // 是否准备好了
    fun isPrepared(): Boolean

    // 获取已录音时长
    fun getDurationSeconds(): Int

    fun getStatus(): Int

}
