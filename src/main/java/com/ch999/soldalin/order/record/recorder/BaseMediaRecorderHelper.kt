/*
 * Wraps an Android MediaRecorder that records microphone audio as AAC in MPEG-4 to a given file,
 * tied to a lifecycle owner. start() releases any previous recorder, then builds, configures,
 * prepares and starts a new one, writing progress into the shared state field that pause(),
 * resume() and isRecording() read. Subclasses can extend configureRecorder, set configurer for
 * extra settings, and override onError to see failures.
 */
package com.ch999.soldalin.order.record.recorder

import android.content.Context
import android.media.MediaRecorder
import android.os.Build
import androidx.annotation.CallSuper
import androidx.lifecycle.LifecycleOwner
import com.ch999.lib.helper.BaseLifecycleHelper
import java.io.File

open class BaseMediaRecorderHelper protected constructor(
    context: Context,
    lifecycleOwner: LifecycleOwner,
) : RecordingRecorder,
    BaseLifecycleHelper(lifecycleOwner) {
    override val tag: String? = null
    // 录制 outputFile 输出文件
    override var outputFile: File? = null
        protected set
    protected var context: Context = context

    init {
        onFinish()
    }
    protected open var recorder: MediaRecorder? = null
    override var state: Int = RecorderControl.STATE_IDLE

    //可由子类注入额外配置
    protected var configurer: ((MediaRecorder) -> Unit)? = null

    @CallSuper
    override fun start(file: File?): Boolean {
        // A null file fails at once, without touching the current recorder or its state.
        if (file == null) {
            onError(NullPointerException("outputFile is null"))
            if (recorder == null) state = RecorderControl.STATE_IDLE
            return false
        }
        // outputFile must be set before configureRecorder runs, because configureRecorder reads it
        // to call setOutputFile.
        outputFile = file

        // 清理旧实例
        release()
        val mr = createRecorder()
        try {
            configureRecorder(mr)
            // 准备并开始
            try {
                mr.prepare()
                state = RecorderControl.STATE_PREPARED
            } catch (e: Exception) {
                // A prepare failure releases only this new instance and returns false; state stays
                // STATE_IDLE from the release() above.
                onError(RuntimeException("prepare failed", e))
                mr.release()
                return false
            }

            // 启动
            mr.start()
            state = RecorderControl.STATE_RECORDING
        } catch (t: Throwable) {
            onError(RuntimeException("start failed", t))
            // 清理
            release()
        }
        recorder = mr
        // True only when the new recorder reached STATE_RECORDING.
        return isRecording()
    }

    @CallSuper
    override fun pause(): Boolean {
        if (!isRecording()) return false
        var result = false
        try {
            // Below API 24 MediaRecorder has no pause, so this returns false and state stays
            // STATE_RECORDING.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                recorder?.pause()
                state = RecorderControl.STATE_PAUSED
                result = true
            }
        } catch (e: Exception) {
            onError(e)
        }
        return result
    }

    @CallSuper
    override fun resume(): Boolean {
        if (!isPaused()) return false
        var result = false
        try {
            // This has the same API 24 guard as pause(); below it, state stays STATE_PAUSED and
            // false is returned.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                recorder?.resume()
                state = RecorderControl.STATE_RECORDING
                result = true
            }
        } catch (e: Exception) {
            onError(e)
        }
        return result
    }

    @CallSuper
    override fun release() {
        // stop() is called only while recording or paused, and any exception from it is ignored so
        // that reset() and release() still run; afterwards state is STATE_IDLE even when there was
        // no recorder.
        recorder?.let { mr ->
            if (isRecording() || isPaused()) {
                try {
                    mr.stop()
                } catch (ignored: Exception) {
                }
            }
            mr.reset()
            mr.release()
        }
        recorder = null
        state = RecorderControl.STATE_IDLE
    }

    private fun createRecorder(): MediaRecorder {
        // API 31 and above use the Context constructor; older versions use the no-argument one.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) MediaRecorder(context) else MediaRecorder()
    }

    protected open fun configureRecorder(mediaRecorder: MediaRecorder) {
        // MediaRecorder needs the source set before the format and the encoder after it, all
        // before prepare(); configurer runs last so it can add or change settings.
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC)
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
        outputFile?.let { file ->
            mediaRecorder.setOutputFile(file.absolutePath)
        }
        configurer?.invoke(mediaRecorder)
    }

    protected fun deleteOutputFile() {
        outputFile?.delete()
    }

    protected open fun onError(e: Throwable) {
    }

    /**
     * Deleting the file after release() discards whatever was recorded once the lifecycle owner is
     * destroyed.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        release()
        deleteOutputFile()
    }

}
