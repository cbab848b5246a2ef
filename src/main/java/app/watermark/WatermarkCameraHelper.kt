/*
 * Sets up the CameraX preview and JPEG capture for the watermark camera screen and binds them
 * again on each lens choice. start launches a coroutine in the activity's lifecycle scope that
 * awaits the camera provider and gives bindCamera to a CameraInitializer as its callback.
 * bindCamera sizes the use cases through buildUseCases, which takes an aspect ratio from the
 * preview view and a JPEG resolution from camera2 characteristics. It then replaces the torch and
 * zoom controllers, while the overlay controller is made only once. The orientation callback
 * passes the latest rotation to whichever controllers exist.
 */
package app.watermark

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.ImageFormat
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.util.Size
import androidx.appcompat.app.AppCompatActivity
import androidx.camera.core.AspectRatio
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.futures.awaitFuture
import app.permission.PermissionRequest
import app.zoom.CameraBinder
import app.zoom.CameraInitializer
import app.zoom.OverlayController
import app.zoom.ZoomController
import app.zoom.ZoomController2
import com.ch999.lib.view.camera.helper.CameraOrientationHelper
import kotlinx.coroutines.launch
import kotlin.math.abs
import kotlin.math.min

internal class WatermarkCameraHelper(
    private val activity: AppCompatActivity,
    private val viewProvider: WatermarkViewProvider,
    private val watermarkProvider: WatermarkProvider?,
    private val saveImagePermissionRequester: PermissionRequest,
) {

    /**
     * Each controller is null until the first successful bindCamera, so the orientation callback
     * and setFlashEnabled do nothing before then.
     */
    private var cameraSession: CameraBinder? = null
    private var zoomController: ZoomController? = null
    private var overlayController: OverlayController? = null
    private val viewModel by lazy { ZoomController2(activity, viewProvider) }

    // The last angle the orientation helper reported, handed to each new ZoomController.
    private var sensorRotation = 0f

    /**
     * Runs on every orientation report. The first angle goes to the overlay controller; the second
     * is stored and forwarded to the zoom controller.
     */
    private val orientationHelper = CameraOrientationHelper(activity) { rotationAngle, v ->
        sensorRotation = v
        overlayController?.enqueueRotation(rotationAngle)
        zoomController?.setSensorRotation(v)
        WatermarkLog.logDebug("rotationAngle: $v")
    }

    private val context: Context
        get() = activity
    private val lifecycleOwner: LifecycleOwner get() = activity
    private val lifecycle: LifecycleCoroutineScope get() = lifecycleOwner.lifecycleScope

    /**
     * Compares the long-to-short side ratio with 4:3 and 16:9, and a tie goes to 4:3. A 1080x1920
     * view gives 1.778, which is 0.444 from 4:3 and 0 from 16:9, so 16:9 wins; 1080x1440 gives
     * 1.333 and 4:3. A 0x0 view gives NaN, which fails the comparison and yields 16:9.
     */
    fun chooseAspectRatioType(width: Int, height: Int): Int {
        val ratio = kotlin.math.max(width, height).toDouble() / min(width, height)
        return if (abs(ratio - 4.0 / 3.0) <= abs(ratio - 16.0 / 9.0)) {
            AspectRatio.RATIO_4_3
        } else {
            AspectRatio.RATIO_16_9
        }
    }

    /**
     * Returns null when there is no PreviewView. Preview and capture get the same target rotation
     * and the same resolution, or the same aspect ratio when no JPEG size is found, so both frame
     * the same area.
     */
    fun buildUseCases(isBackCamera: Boolean): Pair<Preview, ImageCapture>? {
        val previewView = viewProvider.previewView ?: return null
        val ratioType = chooseAspectRatioType(previewView.width, previewView.height)
        val cameraResolution = findCameraResolution(isBackCamera, ratioType)

        val previewBuilder = Preview.Builder().setTargetRotation(previewView.display.rotation)
        if (cameraResolution != null) {
            val (w, h) = cameraResolution
            previewBuilder.setTargetResolution(Size(w, h))
        } else {
            previewBuilder.setTargetAspectRatio(ratioType)
        }
        val preview = previewBuilder.build().apply {
            setSurfaceProvider(previewView.surfaceProvider)
        }

        val captureBuilder = ImageCapture.Builder().setTargetRotation(previewView.display.rotation)
        if (cameraResolution != null) {
            val (w, h) = cameraResolution
            captureBuilder.setTargetResolution(Size(w, h))
            WatermarkLog.logDebug("camera resolution: $cameraResolution")
        } else {
            captureBuilder.setTargetAspectRatio(ratioType)
        }
        val imageCapture = captureBuilder.build()
        return preview to imageCapture
    }

    /**
     * Uses the first camera2 id whose lens faces the requested way, so later cameras with the same
     * facing are never considered. Returns null when no id matches, when the size choice is null,
     * or on CameraAccessException; other exceptions propagate.
     */
    fun findCameraResolution(isBackCamera: Boolean, aspectRatio: Int): Pair<Int, Int>? {
        val cameraManager = context.getSystemService(Context.CAMERA_SERVICE) as CameraManager
        try {
            for (cameraId in cameraManager.cameraIdList) {
                val characteristics: CameraCharacteristics =
                    cameraManager.getCameraCharacteristics(cameraId)
                val facing = characteristics.get(CameraCharacteristics.LENS_FACING)
                if (facing != null && facing == CameraCharacteristics.LENS_FACING_BACK && isBackCamera ||
                    facing != null && facing == CameraCharacteristics.LENS_FACING_FRONT && !isBackCamera
                ) {
                    WatermarkLog.logDebug(if (isBackCamera) "后置相机" else "前置相机")
                    return selectJpegSize(aspectRatio, characteristics)
                }

            }
        } catch (e: CameraAccessException) {
            WatermarkLog.onError(e)
            e.printStackTrace()
        }
        return null
    }

    /**
     * Returns the chosen size swapped, as (height, width), which buildUseCases turns into Size(w,
     * h). Null means there are no JPEG output sizes or no candidate at most 4000 wide.
     */
    fun selectJpegSize(
        aspectRatio: Int,
        characteristics: CameraCharacteristics,
    ): Pair<Int, Int>? {
        val map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP)
        val jpegSizes = map?.getOutputSizes(ImageFormat.JPEG)
        if (jpegSizes.isNullOrEmpty()) return null

        val targetRatio = if (aspectRatio == AspectRatio.RATIO_4_3) {
            4.0 / 3.0
        } else {
            16.0 / 9.0
        }

        // 1. 首先尝试找到完全匹配比例的分辨率
        val matchingRatioSizes = jpegSizes.filter { size ->
            val ratio = size.width.toDouble() / size.height.toDouble()
            Math.abs(ratio - targetRatio) < 0.05 // 比例容差
        }

        // 2. 如果找不到完全匹配的，回退到找一个最接近的比例（例如 16:9）
        val sizesToConsider = if (matchingRatioSizes.isEmpty()) {
            WatermarkLog.logDebug("No exact match for ratio $targetRatio, finding closest ratio...")
            // 找到最接近 target 比例的 Size
            val bestAlternative = jpegSizes.minByOrNull { size ->
                val ratio = size.width.toDouble() / size.height.toDouble()
                abs(ratio - targetRatio)
            }

            val closestRatio = if (bestAlternative != null) {
                bestAlternative.width.toDouble() / bestAlternative.height.toDouble()
            } else null

            if (closestRatio != null) {
                // Keeps every size within 0.05 of that closest ratio, not just the single best
                // one, so the width rule below can still choose among several sizes.
                jpegSizes.filter { size ->
                    val ratio = size.width.toDouble() / size.height.toDouble()
                    Math.abs(ratio - closestRatio) < 0.05
                }
            } else {
                matchingRatioSizes
            }
        } else {
            matchingRatioSizes
        }

        if (sizesToConsider.isNotEmpty()) {
            sizesToConsider.forEach { size ->
                WatermarkLog.logDebug("Candidate JPEG Size: w:${size.width} h:${size.height}")
            }
            // 在这些尺寸中，选择宽度不超过 4000 且最接近 4000 的
            val selectedSize = sizesToConsider
                .filter { it.width <= 4000 } // 宽度上限 4000
                .minByOrNull { abs(it.width - 4000) } // 找一个离4000近的

            // Given candidates 4032x3024, 4000x3000 and 3264x2448, the cap drops 4032x3024 and
            // 4000x3000 wins, returned as Pair(3000, 4000). If every width is above 4000, the
            // result is null.
            return selectedSize?.let { it ->
                WatermarkLog.logDebug("Final Selected Size: $it")
                Pair(it.height, it.width)
            }
        } else {
            // 如果是最坏情况，返回 null，让 CameraX 自己选
            return null
        }
    }

    /**
     * Returns at once; binding happens later in the coroutine, which ends with the activity's
     * lifecycle scope.
     */
    fun start() {

        orientationHelper.onFinish()
        lifecycle.launch {
            val cameraProvider = ProcessCameraProvider.getInstance(context).awaitFuture()
            CameraInitializer(viewProvider, cameraProvider) { cameraInfo ->
                bindCamera(cameraProvider, cameraInfo)
            }.setupLensSwitch()
        }
    }

    @SuppressLint("RestrictedApi")
    private fun bindCamera(cameraProvider: ProcessCameraProvider, cameraInfo: CameraSelector) {
        val isBackCamera = cameraInfo.lensFacing == CameraSelector.LENS_FACING_BACK
        // Without a PreviewView nothing is unbound or bound, and the current session stays as it
        // is.
        val (preview, imageCapture) = buildUseCases(isBackCamera) ?: return
        // Unbinding first releases the previous lens's use cases before the new pair is bound. If
        // binding then fails, the error is logged and the method returns with nothing bound and
        // the old controllers still in place.
        cameraProvider.unbindAll()
        val camera = runCatching {
            cameraProvider.bindToLifecycle(lifecycleOwner, cameraInfo, preview, imageCapture)
        }.getOrElse {
            WatermarkLog.onError(it)
            return
        }

        cameraSession?.observeTorch()
        cameraSession = CameraBinder(lifecycleOwner, viewProvider, camera).apply { bindTorchControls() }

        zoomController?.release()
        // A new ZoomController is built on each bind because it must hold the newly built
        // ImageCapture. It starts from the last stored sensor rotation rather than waiting for the
        // next orientation report.
        zoomController = ZoomController(
            activity = activity,
            backCamera = isBackCamera,
            viewProvider = viewProvider,
            saveImagePermissionRequester = saveImagePermissionRequester
        ).apply {
            setSensorRotation(sensorRotation)
            bindCaptureListener(imageCapture)
        }

        viewModel.attach(camera, isBackCamera)

        // Created once and reused across lens switches.
        if (overlayController == null) {
            overlayController = OverlayController(activity, viewProvider, watermarkProvider).apply {
                bindWatermarkButtons()
            }
        }
    }

    fun setFlashEnabled(enabled: Boolean) {
        zoomController?.saveImage(enabled)
    }

    fun release() {
        viewModel.reapplyZoom()
    }


}
