package app.attachment

import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.view.LifecycleCameraController
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import app.databinding.ActivityAttachmentCameraBinding
import app.res3.ToastHelper
import java.io.File

/**
 * The attachment camera's capture step: the viewfinder in flCamera, the shutter, and the taken
 * photo's preview with retake and confirm. A confirmed photo goes to onSave; when that moves on to
 * the next template the viewfinder comes back.
 */
class ReasonDialog(
    private val activity: AppCompatActivity,
    private val binding: ActivityAttachmentCameraBinding,
    private val onTogglePreview: (Boolean) -> Unit,
    private val title: String?,
    private val onSave: (Uri) -> Boolean,
) {
    private var camera: LifecycleCameraController? = null
    private var photo: Uri? = null

    fun show() {
        title?.let { activity.title = it }
        val controller = LifecycleCameraController(activity)
        camera = controller
        binding.flCamera.addView(PreviewView(activity).also { it.controller = controller },
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        controller.bindToLifecycle(activity)
        binding.ivCapture.setOnClickListener { takePicture() }
        binding.tvRetake.setOnClickListener { setPreviewEnabled(false) }
        binding.tvConfirm.setOnClickListener {
            val uri = photo ?: return@setOnClickListener
            if (onSave(uri)) setPreviewEnabled(false)
        }
    }

    private fun takePicture() {
        val controller = camera ?: return
        val file = File(activity.cacheDir, "attachment_${System.currentTimeMillis()}.jpg")
        controller.takePicture(ImageCapture.OutputFileOptions.Builder(file).build(),
            ContextCompat.getMainExecutor(activity), object : ImageCapture.OnImageSavedCallback {
                override fun onImageSaved(output: ImageCapture.OutputFileResults) {
                    photo = output.savedUri ?: Uri.fromFile(file)
                    binding.ivPreview.setImageURI(photo)
                    setPreviewEnabled(true)
                }

                override fun onError(exception: ImageCaptureException) {
                    ToastHelper.show(exception.message ?: "拍照失败")
                }
            })
    }

    /** Shows the taken (or already uploaded) photo with retake and confirm, or the viewfinder. */
    fun setPreviewEnabled(enabled: Boolean) {
        if (!enabled) photo = null
        binding.ivPreview.visibility = if (enabled) View.VISIBLE else View.GONE
        binding.tvRetake.visibility = if (enabled) View.VISIBLE else View.INVISIBLE
        binding.tvConfirm.visibility = if (enabled && photo != null) View.VISIBLE else View.INVISIBLE
        binding.ivCapture.visibility = if (enabled) View.INVISIBLE else View.VISIBLE
        onTogglePreview(enabled)
    }

    fun release() {
        camera?.unbind()
        camera = null
        binding.flCamera.removeAllViews()
    }
}
