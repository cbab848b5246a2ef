/*
 * Implements WatermarkViewProvider over a CameraBinding by handing out its bound views, with the
 * two layout ids read from WatermarkLayoutIds. Every getter reads the binding again on each
 * access. The one exception is the watermark list, which is built once at construction.
 */
package app.watermark

import android.view.View
import app.databinding.CameraBinding
import app.resources.WatermarkLayoutIds

class BindingViewProvider(private val binding: CameraBinding) : WatermarkViewProvider {

    override val layoutResId get() = WatermarkLayoutIds.layoutResId
    override val altLayoutResId get() = WatermarkLayoutIds.altLayoutResId

    override val backButton get() = binding.ivBack
    override val flashButton get() = binding.ivFlash
    override val captureButton get() = binding.ivCapture
    /**
     * Builds a new one-item list on every read.
     */
    override val coverViews get() = listOf<View>(binding.coverTop)
    override val switchCameraButton get() = binding.ivSwitchCamera
    override val previewContainer get() = binding.flPreview
    private val watermarkViewList = listOf<View>(binding.ivWatermark, binding.tvWatermark)
    override val watermarkViews get() = watermarkViewList

    override val watermarkImageView get() = binding.ivWatermark
    override val watermarkText get() = binding.tvWatermark
    override val oneXButton get() = binding.tv1x
    override val twoXButton get() = binding.tv2x
    override val threeXButton get() = binding.tv3x
    override val previewView get() = binding.previewView

    /**
     * Plain stored property, null until a caller sets it; the binding never supplies it.
     */
    override var currentView: View? = null
    override val backText get() = binding.tvBack
    override val cameraXLayout get() = binding.llCameraX
}
