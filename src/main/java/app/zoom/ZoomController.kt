/*
 * Runs the take-then-review photo flow. In camera mode, the capture button takes a picture on the
 * main executor and pushes it through decodeImage, mirrorBitmapIfFront, applyWatermarkIfEnabled
 * and rotateBitmapByOrientation. The result is shown in a lazily built ImageView, and the same
 * button in preview mode saves it and finishes the activity with its Uri. setPreviewMode switches
 * all controls between the two modes, and bindCaptureListener must run first to wire the button.
 * Device rotation comes in through setSensorRotation and is frozen per shot in capturedRotation.
 */
package app.zoom

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.ImageProxy
import androidx.core.view.isVisible
import app.watermark.WatermarkLog
import app.watermark.WatermarkViewProvider
import java.util.concurrent.Executor
import app.res.WatermarkLayoutIds
import androidx.core.content.ContextCompat
import platform.ApiLevelCompat
import app.permission.PermissionRequest
import com.ch999.lib.view.camera.watermark.WatermarkCameraActivity

internal class ZoomController(
    private val activity: AppCompatActivity,
    private val backCamera: Boolean,
    private val viewProvider: WatermarkViewProvider,
    private val saveImagePermissionRequester: PermissionRequest,
) {
    /**
     * Built on first access, which bindCaptureListener triggers through setPreviewMode. It is
     * inserted at index 0, so it lies beneath the container's other children, and it starts
     * hidden.
     */
    private val previewView: ImageView by lazy {
        WatermarkLog.createPreviewView(activity).apply {
            scaleType = ImageView.ScaleType.FIT_XY
            adjustViewBounds = true
            visibility = View.GONE
            viewProvider.previewContainer?.addView(this, 0)
        }
    }

    // lazy 初始化：仅在首次访问时获取执行器。
    private val executor: Executor by lazy { ContextCompat.getMainExecutor(activity) }

    fun onImageCaptured(bitmap: Bitmap) {
        WatermarkLog.logDebug("拍照成功，w=${bitmap.width}, h=${bitmap.height}, ${bitmap.density}")
        previewView.setImageBitmap(bitmap)
        setPreviewMode(true)
    }

    fun saveImage(permissionGranted: Boolean) {
        if (!permissionGranted) {
            WatermarkLog.showText("请前往设置-系统权限管理中打开存储权限")
            return
        }
        CameraBitmapSaveHelper(
            activity = activity,
            onFailure = { throwable ->
                WatermarkLog.showText("保存图片失败：${throwable.localizedMessage}")
            },
            onSuccess = { saveUri ->
                activity.setResult(Activity.RESULT_OK, WatermarkCameraActivity.putResultUri(Intent(), saveUri))
                activity.finish()
            }
        ).apply {
            // The drawable is the BitmapDrawable that setImageBitmap installed in onImageCaptured,
            // so the saved pixels are the fully processed shot.
            save((previewView.drawable as BitmapDrawable).bitmap)
        }

    }


    private var rotation: Float = 0F

    private var capturedRotation: Float = 0F
    // 根据传感器更新旋转角度
    fun setSensorRotation(sensorRotation: Float) {
        this.rotation = sensorRotation
    }

    // 开始进行照片分析
    fun startImageAnalysis(imageCapture: ImageCapture?) {
        val imageCapture = imageCapture ?: return
        // Freeze the angle for this shot, so sensor updates during the asynchronous capture cannot
        // change how the overlay and the output are rotated.
        capturedRotation = rotation
        imageCapture.takePicture(executor, object : ImageCapture.OnImageCapturedCallback() {
            override fun onCaptureSuccess(image: ImageProxy) {
                // Order matters. Mirroring comes before the watermark so its text is not flipped,
                // and the watermark is drawn before the final rotation because renderOverlay
                // counter-rotates it for that step. A null decode skips the whole pipeline.
                decodeImage(image)?.also {
                    val mirroredBitmap = mirrorBitmapIfFront(it)
                    val withWatermark = applyWatermarkIfEnabled(mirroredBitmap)
                    val rotatedBitmap = rotateBitmapByOrientation(withWatermark)
                    onImageCaptured(rotatedBitmap)
                }
                super.onCaptureSuccess(image)
            }
            override fun onError(exception: ImageCaptureException) {
                WatermarkLog.handleError(exception)
                super.onError(exception)
            }
        })
    }

    /**
     * 拍照绑定点击
     */
    fun bindCaptureListener(imageCapture: ImageCapture?) {
        viewProvider.captureButton?.setOnClickListener {
            onCaptureRequested(imageCapture)
        }
        setPreviewMode(false)
    }

    /**
     * 拍照点击逻辑
     */
    private fun onCaptureRequested(imageCapture: ImageCapture?) {
        when {
            isPreviewVisible -> {
                // In preview mode a press saves. When activity.targetsApi33() holds, saving starts
                // at once without going through the permission requester.
                if (with(ApiLevelCompat) { activity.targetsApi33() }) {
                    saveImage(true)
                } else {
                    saveImagePermissionRequester.request()
                }
            }

            else -> {
                startImageAnalysis(imageCapture)
            }
        }
    }

    /**
     * 图片预览状态
     */
    private val isPreviewVisible: Boolean get() = previewView.isVisible

    /**
     * 启用预览模式
     */
    private fun setPreviewMode(previewMode: Boolean) {
        // Every control is set from previewMode, and the camera layout shows only in camera mode
        // with backCamera set. Both back listeners are rebuilt on each call so they capture the
        // current mode: in preview they return to camera mode, otherwise they forward a system
        // back press.
        WatermarkLog.isEnabled = previewMode
        viewProvider.cameraXLayout.isVisible = !previewMode && backCamera
        previewView.isVisible = previewMode
        viewProvider.captureButton?.setImageResource(if (previewMode) WatermarkLayoutIds.previewCaptureIcon else WatermarkLayoutIds.captureIcon)
        viewProvider.backButton?.setImageResource(if (previewMode) WatermarkLayoutIds.previewBackIcon else WatermarkLayoutIds.backIcon)
        viewProvider.backButton?.setOnClickListener {
            if (previewMode) setPreviewMode(false) else activity.onBackPressedDispatcher.onBackPressed()
        }
        viewProvider.backText?.text = if (previewMode) "返回" else "退出"
        viewProvider.backText?.setOnClickListener {
            if (previewMode) setPreviewMode(false) else activity.onBackPressedDispatcher.onBackPressed()
        }
        viewProvider.coverViews?.forEach {
            it.isVisible = previewMode
        }
        viewProvider.watermarkViews?.forEach {
            it.isVisible = !previewMode
        }
        // Uses the same flag under which OverlayController.updateWatermarkUi hides these toggle
        // controls.
        if (isWatermarkSupported) {
            viewProvider.watermarkImageView?.isVisible = false
            viewProvider.watermarkText?.isVisible = false
        }

        // currentView is the overlay that OverlayController registers; it shows only in camera
        // mode and only while the watermark toggle is on.
        viewProvider.currentView?.isVisible = !previewMode && isRotationEnabled
        viewProvider.previewContainer?.setBackgroundColor(if (previewMode) Color.BLACK else Color.TRANSPARENT)
    }

    /**
     * 解码图像并应用旋转角度
     */
    fun decodeImage(image: ImageProxy): Bitmap? {
        // 定义 buffer
        val buffer = image.planes[0].buffer

        // 构建了一个数组，这个数组的大小是多少？就是 buffer 它的剩余长度（remaining）；
        val bytes = ByteArray(buffer.remaining())

        // 将 buffer 的数据获取，然后都拷贝给 bytes 这个字节数组
        buffer.get(bytes)

        // 使用了 image.close()，释放这个 image；
        image.close()
        // The bytes were copied out before close. A nonzero rotationDegrees is applied to the
        // decoded bitmap, for example 90 turns a 4000x3000 decode into 3000x4000, and the
        // unrotated one is recycled. With 0 the decode result is returned as is, null included.
        val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        WatermarkLog.logDebug("rotationDegrees=${image.imageInfo.rotationDegrees}")
        return if (image.imageInfo.rotationDegrees != 0) {
            val matrix = Matrix().apply {
                postRotate(image.imageInfo.rotationDegrees.toFloat())
            }
            Bitmap.createBitmap(
                bitmap,
                0,
                0,
                bitmap.width,
                bitmap.height,
                matrix,
                true
            ).also { newBitmap ->
                bitmap.recycle()
            }
        } else {
            bitmap
        }
    }

    @JvmName("previewImageView")
    fun getPreviewView() = previewView

    val isWatermarkSupported: Boolean get() = WatermarkLog.isWatermarkOn

    val isRotationEnabled: Boolean get() = WatermarkLog.loadWatermarkEnabled()
    /**
     * 将 capturedRotation 旋转角度应用到 bitmap 上
     * @param bitmap 原始图像
     * @return 旋转对齐后的图像
     */
    fun rotateBitmapByOrientation(bitmap: Bitmap): Bitmap {
        if (capturedRotation == 0f) return bitmap // 不需要旋转

        val matrix = Matrix()
        // 270 becomes -90, the same turn; 90, 180 and any other value are used as they are. Each
        // pipeline step that builds a new bitmap recycles its input, so callers must use only the
        // returned one.
        matrix.postRotate(if (capturedRotation == 270f) -90f else capturedRotation)

        val rotated = Bitmap.createBitmap(
            bitmap,
            0,
            0,
            bitmap.width,
            bitmap.height,
            matrix,
            true
        )

        bitmap.recycle()
        return rotated
    }   /** 根据是否使用前置摄像头对图像做水平镜像处理 */
    fun mirrorBitmapIfFront(bitmap: Bitmap): Bitmap {
        // Mirroring is decided by the backCamera flag given at construction. A horizontal flip
        // keeps width and height, and the input is recycled only when a new bitmap is made.
        if (backCamera) return bitmap // 后置摄像头无需镜像

        val matrix = Matrix().apply {
            // 镜像处理：水平方向翻转
            preScale(-1f, 1f)
        }

        // 创建镜像后的新图像
        val mirrored = Bitmap.createBitmap(
            bitmap,
            0,
            0,
            bitmap.width,
            bitmap.height,
            matrix,
            true // 是否启用过滤
        )

        // 释放原图内存
        bitmap.recycle()

        return mirrored
    }

    /**
     * 应用水印绘制
     */
    fun applyWatermarkIfEnabled(bitmap: Bitmap): Bitmap {
        // If renderOverlay returns null, for example because the overlay view was never created, a
        // failure message is shown and the bitmap without a watermark continues through the
        // pipeline.
        return if (isRotationEnabled) {
            renderOverlay(bitmap)?.also {
                bitmap.recycle()
            } ?: run {
                WatermarkLog.showText("添加水印失败")
                bitmap
            }
        } else bitmap


    }
    /**
     * 将水印旋转图层绘制到原始图像上
     */
    fun renderOverlay(source: Bitmap): Bitmap? {
        // Finds the overlay by the id OverlayController assigns, so that view must have been
        // created and still be inside the preview container.
        val overlay = viewProvider.previewContainer?.findViewById<View>(
            WatermarkLayoutIds.watermarkViewId
        ) ?: return null
        val overlayParent = overlay.parent as? ViewGroup ?: return null

        // 创建和原图等大的结果 Bitmap
        val resultBitmap = Bitmap.createBitmap(source.width, source.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(resultBitmap)

        // 绘制原图
        canvas.drawBitmap(source, 0f, 0f, null)

        // 构建 overlay 旋转矩阵
        val matrix = Matrix()

        WatermarkLog.logDebug(capturedRotation)
        // This angle is the inverse of the one rotateBitmapByOrientation applies next: 270 gives
        // 90 here against -90 there, 90 gives -90 against 90, and 180 stays 180. The two turns
        // therefore cancel for the overlay.
        val rotation = when (capturedRotation) {
            270f -> 90f
            90f -> -90f
            else -> capturedRotation
        }
        matrix.postRotate(rotation, overlay.width / 2f, overlay.height / 2f)

        // 保存画布状态
        val saveCount = canvas.save()
        try {
            // 应用缩放矩阵对齐画面尺寸
            val sw = source.width / overlayParent.width.toFloat()
            val sh = source.height / overlayParent.height.toFloat()
            WatermarkLog.logDebug("sw=$sw, sh=$sh")
            canvas.scale(sw, sh)

            // 应用旋转与平移矩阵
            canvas.translate(overlay.x, overlay.y)
            canvas.concat(matrix)

            // 绘制叠加层图像
            overlay.draw(canvas)
        } finally {
            // 恢复画布状态
            canvas.restoreToCount(saveCount)
        }

        return resultBitmap
    }

    fun release() {}

}
