/*
 * Compresses a recorded practice video, uploads it, deletes the local copies and then submits the
 * uploaded file id for the practice record, while a foreground notification shows progress.
 * execute counts itself in a counter shared by all instances, starts the notification, then runs
 * the pipeline in a coroutine on the service's lifecycle scope and waits for it. Progress
 * callbacks from the compressor and the uploader reach the notification through
 * updateNotificationText. When the counter falls to zero after a task finishes, the foreground
 * notification is stopped, so concurrent tasks share one notification lifetime. Any failing step
 * is caught and logged, so onSuccess runs only after every step succeeds.
 */
package app.media

import androidx.core.app.NotificationCompat
import androidx.lifecycle.lifecycleScope
import app.foregroundservice.ServiceTask
import app.notification.CustomNotificationHelper
import app.notification.NotificationController
import app.orderrecord2.DefaultFileSizeFormatter
import app.sales.assistant.AiSalesAssistantManager
import app.util4.UploadHelper
import app.widget.floating.PracticeUploadRequest
import com.ch999.soldalin.R
import com.ch999.lib.common.provider.JiujiContextProvider
import com.ch999.sales.ai.common.service.CommonForegroundService
import com.ch999.upload.library.VideoUploadResult
import com.ch999.upload.library.VideoUploadTask
import java.io.File
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

class PracticeVideoUploadTask(
    private val uploadParam: PracticeUploadRequest,
    private val videoCompressor: VideoCompressor,
) : ServiceTask {
    companion object {
        /**
         * Shared by every instance in the process; counts tasks currently inside execute and
         * decides when the video directory is removed and when the foreground notification stops.
         */
        private val activeTaskCount = AtomicInteger()
    }

    /**
     * Assigned in execute and read by progress callbacks; while null, text updates are silently
     * dropped.
     */
    private var foregroundNotification: NotificationController? = null

    override suspend fun execute(service: CommonForegroundService) {
        // A zero or negative count is reset to 1 rather than incremented, so a stray value such as
        // -1 becomes 1, not 0.
        if (activeTaskCount.get() <= 0) {
            activeTaskCount.set(1)
        } else {
            activeTaskCount.getAndIncrement()
        }

        val sourceVideo = uploadParam.file


        AiSalesAssistantManager.onEvent("视频文件大小 ${DefaultFileSizeFormatter.formatFileSize(sourceVideo.length())}")
        val start = System.currentTimeMillis()

        foregroundNotification = createNotification(service)

        // Runs in the service's lifecycle scope, so it is cancelled with that lifecycle; the
        // handler only logs exceptions that escape the try block.
        val job = service.lifecycleScope.launch(UploadExceptionHandler()) {
            try {
                // 压缩
                val compressFile = compressVideo(sourceVideo)
                AiSalesAssistantManager.onEvent(
                    "压缩视频完成，耗时 ${System.currentTimeMillis() - start}ms, " +
                            "压缩后文件大小 ${DefaultFileSizeFormatter.formatFileSize(compressFile.length())}"
                )

                // 上传
                val fileId = uploadVideo(compressFile)
                AiSalesAssistantManager.onEvent(
                    "上传视频完成，耗时 ${System.currentTimeMillis() - start}ms"
                )

                // 删除文件
                withContext(Dispatchers.IO) {
                    AiSalesAssistantManager.onEvent("删除 $sourceVideo")
                    sourceVideo.delete()
                    AiSalesAssistantManager.onEvent("删除 $compressFile")
                    compressFile.delete()

                    // This task is still counted here, so 1 means no other task is running; with 3
                    // active tasks the log reports 2 others and the shared directory is kept.
                    if (activeTaskCount.get() <= 1) {
                        val videoDir = AiSalesAssistantManager.getVideoDir(false)
                        AiSalesAssistantManager.onEvent("删除 $videoDir")
                        videoDir.deleteRecursively()
                    } else {
                        AiSalesAssistantManager.onEvent("还有 ${activeTaskCount.get() - 1} 个任务运行中")
                    }
                }

                // 提交结果
                if (submitResult(fileId)) {
                    uploadParam.onSuccess()
                }

            } catch (t: Throwable) {
                AiSalesAssistantManager.onEvent("runInService 失败 $t")
            }
        }

        // Waiting here keeps the decrement and the notification shutdown after the whole pipeline,
        // including its failure path.
        job.join()

        activeTaskCount.getAndDecrement()
        // Only the last running task stops the foreground notification and clears the reference.
        if (activeTaskCount.get() <= 0) {
            AiSalesAssistantManager.onEvent("停止上传的前台服务")
            foregroundNotification?.stopForeground(service)
            foregroundNotification = null
        }
    }

    private suspend fun compressVideo(sourceVideo: File): File {
        // The millisecond timestamp in the name keeps outputs of tasks started at different times
        // from overwriting each other.
        val compressedVideo = File(
            AiSalesAssistantManager.getVideoDir(true),
            "video_compress_${System.currentTimeMillis()}.mp4"
        )
        return videoCompressor.compress(
            sourceVideo,
            compressedVideo,
            object : CompressionCallback {
                override fun onProgress(progress: Int) {
                    updateNotificationText("视频压缩中(${progress}%)…")
                }
            }
        )
    }

    private fun createNotification(service: CommonForegroundService): NotificationController {
        return CustomNotificationHelper(
            service,
            "sales_practice",
            "销售陪练",
            R.id.notification_sales_practice_upload,
        ) {
            it.setContentTitle("销售演练").setContentText("准备中…").setSmallIcon(R.mipmap.ic_launcher).setOngoing(true)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
        }.apply {
            startForeground(service, service.serviceType)
        }
    }

    private suspend fun submitResult(fileId: String): Boolean {
        // Adapts the repository call to a suspending Boolean result; the inner launch uses the
        // caller's context, so cancelling the caller cancels it too.
        return suspendCancellableCoroutine { block ->
            CoroutineScope(block.context).launch {
                updateNotificationText("视频提交中…")

                val result = AiSalesAssistantManager.getRepository()
                    .updatePracticeVideo(uploadParam.practiceRecordId.orEmpty(), fileId)

                // A failed result resumes the caller with its exception, and a successful one
                // resumes it with true.
                result.exceptionOrNull()?.let {
                    AiSalesAssistantManager.onEvent("提交结果失败")
                    block.resumeWithException(it)
                }

                if (result.isSuccess) {
                    AiSalesAssistantManager.onEvent("提交结果成功")
                    block.resume(true)
                }
            }
        }
    }

    private fun updateNotificationText(text: CharSequence) {
        foregroundNotification?.updateNotification(text)
    }

    private suspend fun uploadVideo(file: File): String {
        // Adapts the callback-based uploader to a suspending call returning the uploaded file id,
        // or an empty string when the result is null.
        return suspendCancellableCoroutine { block ->
            UploadHelper(JiujiContextProvider.application)
                .uploadVideo(
                    file.absolutePath,
                    object : VideoUploadTask.VideoCallback {
                        override fun onProgress(progress: Int) {
                            updateNotificationText("视频上传中(${progress}%)…")
                        }

                        override fun onSuccess(result: VideoUploadResult?) {
                            AiSalesAssistantManager.onEvent("视频上传成功 ${result?.downloadPath}")
                            // The compressed file is removed here right after upload, so the later
                            // delete in execute finds it already gone.
                            file.delete()
                            block.resume(result?.fid ?: "")
                        }

                        override fun onFail(message: String?) {
                            AiSalesAssistantManager.onEvent("视频上传失败")
                            block.resumeWithException(
                                RuntimeException("视频上传失败 $message")
                            )
                        }
                    }
                )
        }
    }

    /**
     * Installed on the launched job as a fallback that only logs; exceptions thrown inside the try
     * block never reach it.
     */
    private class UploadExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            AiSalesAssistantManager.onEvent("协程运行异常 $exception")
        }
    }
}
