/*
 * Records front-camera video to an mp4 file while showing a draggable floating preview over the
 * page. registerStartListener shows the preview and queues a task on the host helper's
 * foreground-service helper. That task fetches the camera provider off the main thread and calls
 * bindCamera, which starts a Recording and binds preview and capture to the service's lifecycle.
 * stopRecording stops and unbinds; the recorder's Finalize event, or a 3-second fallback, then
 * hands the file to the stored callback through dispatchStopResult. The page's onStop and onResume
 * detach and reattach the preview surface.
 */
package com.ch999.sales.ai.practice.qa

import android.view.LayoutInflater
import androidx.camera.core.AspectRatio
import androidx.camera.core.CameraSelector
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.video.FileOutputOptions
import androidx.camera.video.Quality
import androidx.camera.video.QualitySelector
import androidx.camera.video.Recorder
import androidx.camera.video.Recording
import androidx.camera.video.VideoCapture
import androidx.camera.video.VideoRecordEvent
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import app.binding9.CameraPreviewBinding
import app.binding9.ToolbarPageBinding
import app.foregroundservice.ServiceTask
import app.res3.ToastHelper
import app.sales.assistant.AiSalesAssistantManager
import app.sales.assistant.R
import app.util5.dp
import app.util5.dpToPxFloat
import app.widget.floating.FloatingViewTouchListener
import com.ch999.lib.helper.fragment.FragmentHelper
import com.ch999.lib.helper.fragment.FragmentHelperFragment
import com.ch999.sales.ai.common.service.CommonForegroundService
import executor2.AppExecutor
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.math.abs
import widget.drawable.ShapeFactory

/**
 * 为了确保前台服务开启后再开始录像，使用 addTask 添加录像命令
 */
internal class AISalesAssistantPracticeQaVideoRecorder(fragment: FragmentHelperFragment<ToolbarPageBinding>) :
    FragmentHelper<ToolbarPageBinding>(fragment) {
    private var videoBinding: CameraPreviewBinding? = null
    private var videoFile: File? = null
    private var activeRecording: Recording? = null
    private var cameraProvider: ProcessCameraProvider? = null
    private var preview: Preview? = null
    /**
     * Set true on the recorder's Start event and false when a result is dispatched; while true,
     * registerStartListener returns at once.
     */
    private var isRecording: Boolean = false

    /**
     * Kept until dispatchStopResult clears it; still being non-null is how the 3-second fallback
     * knows Finalize has not yet delivered the file.
     */
    private var stopCallback: ((File) -> Unit)? = null

    fun stopRecording(callback: ((File) -> Unit)? = null) {
        AiSalesAssistantManager.onEvent("调用 stopRecording callback ${(callback == null).let { if (it) "=" else "!=" }} null")
        // A null callback, as passed by onDestroy, keeps any callback already stored, so a pending
        // result can still be delivered when Finalize arrives.
        if (callback != null) {
            stopCallback = callback
        }

        activeRecording?.stop()
        activeRecording = null
        videoBinding?.root?.isVisible = false
        cameraProvider?.unbindAll()
        cameraProvider = null

        // Only a caller that passes a callback gets this fallback: if Finalize has not dispatched
        // within 3000 ms, the result is dispatched anyway. Whichever path runs first clears
        // stopCallback, so the other one only logs.
        if (callback != null) {
            AppExecutor.postOnMain(3000L) {
                if (stopCallback != null) {
                    AiSalesAssistantManager.onEvent("3s \u540e\u4e3b\u52a8\u8c03\u7528\u505c\u6b62\u56de\u8c03")
                    dispatchStopResult()
                } else {
                    AiSalesAssistantManager.onEvent("3s \u540e\u56de\u8c03\u5df2\u7ecf\u662f null")
                }
            }
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        AiSalesAssistantManager.onEvent("\u89c6\u9891\u5f55\u5236 onDestroy")
        stopRecording()
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        preview?.let { preview ->
            videoBinding?.let { binding ->
                AiSalesAssistantManager.onEvent("onResume \u65f6\u8fd8\u539f SurfaceProvider")
                preview.setSurfaceProvider(binding.preview.surfaceProvider)
            }
        }
    }

    /**
     * Detaching the surface here and restoring it in onResume leaves the preview use case bound
     * while the page is hidden; onResume does nothing until bindCamera has created a preview.
     */
    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        AiSalesAssistantManager.onEvent("onStop \u65f6\u6e05\u7a7a SurfaceProvider")
        preview?.setSurfaceProvider(null)
    }

    /**
     * Creates the timestamped file on first use and reuses it until dispatchStopResult clears it,
     * so the callback receives the same file the recording wrote into.
     */
    private fun getVideoFile(): File {
        return videoFile ?: File(
            AiSalesAssistantManager.getVideoDir(true),
            "ai_sales_assistant_practice_${System.currentTimeMillis()}.mp4"
        ).also { videoFile = it }
    }

    /**
     * Picks whichever of 4:3 and 16:9 is nearer to the long-to-short side ratio, with ties going
     * to 4:3. For example, 1080x1440 gives 1.333, so 4:3, and 1080x1920 gives 1.778, so 16:9. An
     * unmeasured 0x0 view gives NaN, the comparison is false, and 16:9 is chosen.
     */
    private fun calculateAspectRatio(width: Int, height: Int): Int {
        val aspectRatio = width.coerceAtLeast(height).toDouble() / width.coerceAtMost(height)
        val ratio1 = 4.0 / 3.0
        val ratio2 = 16.0 / 9.0
        val ratio =
            if (abs(aspectRatio - ratio1) <= abs(aspectRatio - ratio2)) AspectRatio.RATIO_4_3 else AspectRatio.RATIO_16_9
        return ratio
    }

    /**
     * Needs inflateVideoBinding to have run first; returns with a toast if the binding or the
     * provider is missing. Any previous provider is unbound before being replaced, so only one set
     * of use cases stays bound.
     */
    private fun bindCamera(provider: ProcessCameraProvider?, lifecycleOwner: LifecycleOwner) {
        val binding = videoBinding
        if (binding == null) {
            logError("videoBinding 为空，请关闭页面后重新进入")
            return
        }
        val context = binding.root.context

        cameraProvider?.unbindAll()
        cameraProvider = provider

        val useCameraProvider = provider
        if (useCameraProvider == null) {
            logError("相机初始化失败，请重试，cameraProvider 为 null")
            return
        }

        val previewView = binding.preview
        val aspectRatio = calculateAspectRatio(previewView.width, previewView.height)

        val rotation = previewView.display.rotation
        val preview = Preview.Builder()
            .setTargetRotation(rotation)
            .setTargetAspectRatio(aspectRatio)
            .build()

        this.preview = preview

        // 为预览用例设置 SurfaceProvider
        preview.setSurfaceProvider(previewView.surfaceProvider)

        // 配置视频质量：使用最低可用质量
        val quality = QualitySelector.from(Quality.LOWEST)
        val recorder = Recorder.Builder()
            // 设置质量选择器，使用最低可用质量
            .setQualitySelector(quality)
            .build()

        // The recorder's output is prepared and started below, before binding. Its events reach
        // onRecordEvent on AppExecutor's executor, and the front camera is bound to the given
        // owner, which for the queued task is the foreground service.
        val videoCapture = VideoCapture.withOutput(recorder)

        // 删除已存在的文件（如果有）
        val targetFile = getVideoFile()
        // The path may already exist, so an old file is removed before a new recording writes to it.
        if (targetFile.exists()) {
            targetFile.delete()
        }

        // 创建输出选项
        val outputOptions = FileOutputOptions
            .Builder(targetFile)
            .build()

        // 停止之前的录制（如果有）
        activeRecording?.stop()

        // 创建新的录制对象
        activeRecording = videoCapture.output
            .prepareRecording(context, outputOptions)
            .start(AppExecutor.getExecutor(), ::onRecordEvent)

        // 绑定生命周期
        try {
            // 某些问题可能会抛错
            useCameraProvider.bindToLifecycle(
                lifecycleOwner,
                CameraSelector.DEFAULT_FRONT_CAMERA,
                preview,
                videoCapture
            )
        } catch (e: Throwable) {
            // Binding errors go through logError instead of propagating to the service task.
            logError("相机绑定失败，请重试 ${e.localizedMessage}")
        }
    }

    /**
     * Only Start and Finalize are handled; Finalize is the normal path that hands the file to a
     * callback stored by stopRecording.
     */
    private fun onRecordEvent(event: VideoRecordEvent) {
        if (event is VideoRecordEvent.Start) {
            AiSalesAssistantManager.onEvent("录像开始")
            isRecording = true
        } else if (event is VideoRecordEvent.Finalize) {
            AiSalesAssistantManager.onEvent("录像结束")
            dispatchStopResult()
        }
    }

    /**
     * Inflates the preview layout into the right container once and caches it; later calls only
     * make it visible again. Returns null if the page binding is gone.
     */
    private fun inflateVideoBinding(): CameraPreviewBinding? {
        val binding = binding ?: return null
        val container = binding.rightContainer
        val videoBinding =
            videoBinding ?: CameraPreviewBinding.inflate(
                LayoutInflater.from(binding.root.context),
                container,
                true
            ).also {
                videoBinding = it
                it.container.background = ShapeFactory.createStrokeDrawable(
                    8.dpToPxFloat,
                    2.dp,
                    0xFFFFFFFF.toInt()
                )
                val floatingView = it.root
                // Makes the preview draggable. Its default Y sits below the divider and toolbar,
                // its size comes from dimension resources, and restorePosition is applied to the
                // view's layout params.
                FloatingViewTouchListener(
                    container.context,
                    floatingView,
                    floatingView.layoutParams,
                    AISalesAssistantPracticeQaVideoRecorder::class.java.name,
                ).also { gesture ->
                    gesture.defaultY = binding.dividerView.height + binding.toolBar.height
                    gesture.floatingWidth = binding.root.context.resources.getDimensionPixelSize(R.dimen.sales_assistant_ui_dp_10_72)
                    gesture.floatingHeight = binding.root.context.resources.getDimensionPixelSize(R.dimen.sales_assistant_ui_dp_13_72)
                    gesture.restorePosition(floatingView.layoutParams)
                }
            }
        videoBinding.root.isVisible = true
        return videoBinding
    }

    /**
     * Delivers the file at most once per stop. The callback and the cached file are cleared after
     * the call, so the next recording gets a new timestamped file. With no callback stored, it
     * only logs.
     */
    private fun dispatchStopResult() {
        stopCallback?.let {
            AiSalesAssistantManager.onEvent("调用 recordStopCallback 时处理结果")
            isRecording = false
            it(getVideoFile())
            videoFile = null
            stopCallback = null
        } ?: let {
            AiSalesAssistantManager.onEvent("调用 recordStopCallback 时回调为 null")
        }
    }

    private fun logError(message: String) {
        AiSalesAssistantManager.onEvent(message)
        ToastHelper.show(message)
    }

    /**
     * The preview appears at once, but the camera is bound only when the host helper's service
     * helper runs the queued task. If no AISalesAssistantPracticeQaHelper is among the fragment's
     * helpers, nothing is queued.
     */
    fun registerStartListener() {
        if (isRecording) {
            return
        }

        inflateVideoBinding()

        fragment.helperList
            .firstNotNullOfOrNull { helper -> helper as? AISalesAssistantPracticeQaHelper }
            ?.let { hostHelper -> hostHelper.serviceHelper.addTask(StartRecordingListener(this)) }
    }

    private class StartRecordingListener(private val recorder: AISalesAssistantPracticeQaVideoRecorder) :
        ServiceTask {
        /**
         * The blocking get on the provider future runs on the IO dispatcher; its result is then
         * passed to bindCamera with the service as lifecycle owner.
         */
        override suspend fun execute(service: CommonForegroundService) {
            AiSalesAssistantManager.onEvent("前台服务启动完成，开始录像")
            // 绑定相机
            recorder.bindCamera(withContext(Dispatchers.IO) { ProcessCameraProvider.getInstance(service).get() }, service)
        }

    }
}
