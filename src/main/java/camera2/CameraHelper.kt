/*
 * Drives front-camera preview and still capture with CameraX, and hands each photo to a callback
 * as a JPEG file. Setup runs in order: permission request, the provider future, a bind posted to
 * the preview view, then binding that tries mode 0 before mode 1. takePicture only works once
 * binding has set imageCapture. Frames arrive on a single-thread executor, are written in an IO
 * coroutine scope, and results return to CameraCallback on the main thread; release cancels that
 * scope and stops the executor.
 */
package camera2

import android.app.Activity
import android.content.Context
import android.util.Rational
import android.util.Size
import android.view.Surface
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.core.UseCaseGroup
import androidx.camera.core.ViewPort
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import app.facecapture.FaceCaptureCache
import app.facecapture.ImageSaver
import com.google.common.util.concurrent.ListenableFuture
import java.io.File
import java.lang.ref.WeakReference
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ui.permission.PermissionRequestDialog

class CameraHelper(
    activity: Activity,
    private val lifecycleOwner: LifecycleOwner,
    private val previewView: PreviewView,
    private val listener: CameraCallback
) {

    interface CameraCallback {
        fun onPhotoTaken(file: File)
        fun onError(msg: String)
    }

    /**
     * Held weakly so a pending capture does not keep the activity alive; saveImage and
     * requestCameraPermission stop early once it has been collected.
     */
    private val activityRef = WeakReference(activity)
    private val executor: ExecutorService = Executors.newSingleThreadExecutor()
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val delayMillis = 2000
    private var imageCapture: ImageCapture? = null
    /**
     * Blocks overlapping shots in takePicture; it is cleared only by the capture error callback or
     * after the save finishes on the main thread.
     */
    private var isCapturing = false

    // ------------------- CameraX -------------------

    fun bindUseCases(provider: ProcessCameraProvider, mode: Int) {
        // Falls back to ROTATION_0 when the preview is not yet attached to a display.
        val rotation = previewView.display?.rotation ?: Surface.ROTATION_0
        // A 1:1 viewport shared by the group makes preview and capture crop to the same square
        // region.
        val viewPort = ViewPort.Builder(Rational(1, 1), rotation).build()
        val preview = Preview.Builder()
            .setTargetRotation(rotation)
            .setTargetResolution(getTargetSize(mode, delayMillis))
            .build()
        preview.setSurfaceProvider(previewView.surfaceProvider)

        imageCapture = ImageCapture.Builder()
            .setTargetRotation(rotation)
            .setTargetResolution(getTargetSize(mode, delayMillis))
            .setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
            .build()

        val selector = CameraSelector.DEFAULT_FRONT_CAMERA
        val groupBuilder = UseCaseGroup.Builder()
            .setViewPort(viewPort)
            .addUseCase(preview)
            .addUseCase(imageCapture!!)
        val group = groupBuilder.build()
        // Clears any earlier binding so a retry from bindWithFallback starts clean; a throw from
        // bindToLifecycle is caught by bindWithFallback.
        provider.unbindAll()
        provider.bindToLifecycle(lifecycleOwner, selector, group)
    }

    // Mode 0 (4:3) falls back to mode 1 (16:9) if binding fails.
    fun bindWithFallback(provider: ProcessCameraProvider, mode: Int) {
        try {
            bindUseCases(provider, mode)
        } catch (e: Exception) {
            // The recursion stops after one retry, because a failure in mode 1 goes to onError.
            if (mode == 0) bindWithFallback(provider, 1)
            else listener.onError("相机绑定失败: ${e.message}")
        }
    }

    /**
     * Width stays fixed and height follows the ratio: with delayMillis at 2000, mode 0 gives
     * 2000x1500 and any other mode gives 2000x1125.
     */
    fun getTargetSize(mode: Int, width: Int): Size {
        return if (mode == 0) Size(width, (width * 3f / 4f).toInt())
        else Size(width, (width * 9f / 16f).toInt())
    }

    fun release() {
        // Cancelling the scope drops saves still in progress, so their callbacks never fire.
        scope.cancel()
        executor.shutdown()
    }

    // ------------------- 拍照逻辑 -------------------

    fun takePicture() {
        if (isCapturing) return
        // Returns silently until bindUseCases has created the capture use case.
        val capture = imageCapture ?: return
        isCapturing = true
        capture.takePicture(executor, object : ImageCapture.OnImageCapturedCallback() {
            override fun onCaptureSuccess(image: ImageProxy) { saveImage(image) }
            override fun onError(exception: ImageCaptureException) {
                isCapturing = false
                listener.onError(exception.message ?: "拍照失败")
            }
        })
    }

    private fun saveImage(image: ImageProxy) {
        // If the activity is gone, the frame is closed here and no save is started.
        val activity = activityRef.get() ?: run { image.close(); return }
        scope.launch {
            val cacheFile = FaceCaptureCache.instance.createCaptureFile(activity, false)
            val success = ImageSaver.instance.saveAsJpeg(image, cacheFile, delayMillis, true)
            // The flag reset and the callback both run on the main thread, after the file has been
            // written.
            withContext(Dispatchers.Main) {
                isCapturing = false
                if (success) listener.onPhotoTaken(cacheFile) else listener.onError("图片处理失败")
            }
        }
    }

    // ------------------- 权限和初始化 -------------------

    fun requestCameraPermission() {
        val activity = activityRef.get() ?: return
        val dialog = PermissionRequestDialog(activity)
        dialog.requestByIdBoolean(4103
        ) { isGranted: Boolean ->
            if (isGranted) requestCameraProvider(activity)
            else listener.onError("相机授权被拒绝")
        }
    }

    fun requestCameraProvider(context: Context) {
        val future = ProcessCameraProvider.getInstance(context)
        // The listener runs on the main executor once the future completes, so get() in
        // onCameraProviderReady returns without waiting.
        future.addListener({
            onCameraProviderReady(future)
        }, ContextCompat.getMainExecutor(context))
    }

    fun onCameraProviderReady(future: ListenableFuture<ProcessCameraProvider>) {
        try {
            val provider = future.get()
            // Posting defers binding to the view's message queue, so binding runs on the UI thread
            // after pending view work.
            previewView.post {
                bindCameraOnUi(provider)
            }
        } catch (e: Exception) {
            listener.onError("启动相机失败: ${e.message}")
        }
    }

    fun bindCameraOnUi(provider: ProcessCameraProvider) {
        bindWithFallback(provider, 0)
    }
}
