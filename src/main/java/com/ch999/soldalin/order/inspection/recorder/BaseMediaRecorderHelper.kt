/*
 * Keeps one MediaRecorder tied to a lifecycle owner and tears it down when that owner is
 * destroyed. reset stops the recorder only while state is 2, then resets and releases it and puts
 * recorder back to null and state to 0. onDestroy runs reset first and then deletes outputFile.
 */
package com.ch999.soldalin.order.inspection.recorder

import android.content.Context
import android.media.MediaRecorder
import androidx.lifecycle.LifecycleOwner
import com.ch999.lib.helper.BaseLifecycleHelper
import java.io.File

open class BaseMediaRecorderHelper(
    val context: Context,
    lifecycleOwner: LifecycleOwner,
    private val recorderCallback: ((MediaRecorder) -> Unit)? = null
) : BaseLifecycleHelper(lifecycleOwner) {

    open var state = 0

    open var recorder: MediaRecorder? = null

    var outputFile: File? = null

    open val isRecording get() = state == 2


    open fun reset() {
        recorder?.let { r ->
            if (isRecording) {
                try {
                    // Any exception from stop is dropped so that reset and release below still
                    // run.
                    r.stop()
                } catch (e: Exception) {
                }
            }
            r.reset()
            r.release()
        }
        recorder = null
        state = 0
    }

    fun deleteOutputFile() {
        outputFile?.let { o ->
            o.delete()
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        reset()
        deleteOutputFile()
    }

}
