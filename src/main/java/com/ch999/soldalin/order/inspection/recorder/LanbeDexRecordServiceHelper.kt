/*
 * A binder, handed out by the recording service, that owns a recorder helper, a one-second timer
 * and a notification, all bound to the service's lifecycle. cancelRecording releases the recorder,
 * cancels the timer and notification and leaves foreground. It then deletes the cached audio
 * directory on a background executor. The same teardown runs when the service is destroyed.
 * context and lifecycleOwner are casts of the service, so they are valid even while the fields
 * above are being initialised.
 */
package com.ch999.soldalin.order.inspection.recorder

import android.app.Service
import android.content.Context
import android.os.Binder
import android.os.Build
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleService
import com.ch999.lib.helper.BaseLifecycleHelper
import com.ch999.lib.helper.TimerTaskHelper
import executor2.AppExecutor
import inspection.AppLogger
import app.notification.CustomNotificationHelper
import config.NotificationIds
import java.io.File

class LanbeDexRecordServiceHelper(private val service: LifecycleService) :
    Binder() {

    /**需要保留的录音文件*/
    private var keepFilePath: String? = null

    private val notifier = CustomNotificationHelper(context, "LanbeDexNotification", "电子验机录音通知", NotificationIds.newId()) {}

    /**录音的MediaRecorder*/
    private val mediaRecorderHelper =
        object : BaseMediaRecorderHelper(context, lifecycleOwner) {

        }

    /**
     * Calls onTimerTick every 1000 ms once scheduled; the tick itself does nothing here.
     */
    private val timerTaskHelper =
        TimerTaskHelper(lifecycleOwner, 1000L, task = {
            onTimerTick()
        })

    private val lifecycleHelper =
        object : BaseLifecycleHelper(lifecycleOwner) {
            // Destroying the service triggers the same teardown as an explicit cancel.
            override fun onDestroy(owner: LifecycleOwner) {
                super.onDestroy(owner)
                "service onDestroy".log()
                cancelRecording()
            }
        }


    private fun onTimerTick() {}

    /**停止录音*/
    fun cancelRecording() {
        "取消录音".log()
        mediaRecorderHelper.reset()
        stopRecordingService()
        deleteOutputDirectory()
    }

    private fun stopRecordingService() {
        "onStopRecord 录音已停止".log()
        timerTaskHelper.cancel()
        notifier.notificationManager?.cancel(notifier.notificationId)
        // STOP_FOREGROUND_REMOVE exists from API 24; older versions use the boolean form, where
        // true also removes the notification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            service.stopForeground(Service.STOP_FOREGROUND_REMOVE)
        else {
            @Suppress("DEPRECATION")
            service.stopForeground(true)
        }
    }

    /**删除录音生成的目录和文件*/
    private fun deleteOutputDirectory() {
        // The directory scan and the deletes run on AppExecutor, off the caller's thread.
        AppExecutor.post {
            val outputDirectory = outputDirectory
            if (outputDirectory.exists()) {
                val start = System.currentTimeMillis()
                "输出目录存在，开始删除 $outputDirectory".log()
                outputDirectory.listFiles()?.forEach { file ->
                    if (file.absolutePath != keepFilePath)
                        file.delete()
                    else
                        "保留文件 $file".log()
                }
                // The directory is removed only once it is empty, because File.delete fails on a
                // directory that still holds files.
                if (outputDirectory.listFiles().isNullOrEmpty()) {
                    "目录为空，删除目录".log()
                    outputDirectory.delete()
                }
                "删除成功，耗时 ${System.currentTimeMillis() - start} ms".log()
            }

        }
    }

    private fun Any?.log() = AppLogger.log(this)

    private val context get() = service as Context

    private val lifecycleOwner get() = service as LifecycleOwner

    private val outputDirectory
        get() = File(context.externalCacheDir, "audio/phone_inspection")


}
