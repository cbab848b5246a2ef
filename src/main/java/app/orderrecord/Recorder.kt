package app.orderrecord

import java.io.File

/**
 * Output file, recording state, elapsed seconds and status; stop may be forced.
 */
interface Recorder {

    // 录音文件
    val recordFile: File?

    // 是否录音中
    fun isRecording(): Boolean

    // 停止录音
    fun stopRecord(force: Boolean = false)

    // 是否准备好了
    fun isPrepared(): Boolean

    // 获取已录音时长
    fun getDurationSeconds(): Int

    val status: Int

    // 开始或继续录音：0 开始 1 已在录音 2 继续 3 失败
    fun startRecord(): Int

    fun pauseRecord(): Boolean

    // 超时弹窗后继续录音
    fun resumeAfterTimeout(): Boolean

}
