package app.watermark

import android.view.View
import app.databinding.CameraBinding
import app.resources.WatermarkLayoutIds

/**
 * Every view comes from the single CameraBinding, so repeated calls return the same view objects.
 */
class BindingViewProvider(private val binding: CameraBinding) : WatermarkViewProvider {

    override fun getLayoutResId() = WatermarkLayoutIds.layoutResId
    override fun getAltLayoutResId() = WatermarkLayoutIds.altLayoutResId

    override fun getBackButton() = binding.ivBack
    override fun getFlashButton() = binding.ivFlash
    override fun getCaptureButton() = binding.ivCapture
    /**
     * Builds a new list on each call, unlike getWatermarkViews.
     */
    override fun getCoverViews() = listOf<View>(binding.coverTop)
    override fun getSwitchCameraButton() = binding.ivSwitchCamera
    override fun getPreviewContainer() = binding.flPreview
    /**
     * Built once at construction, so every call returns this same list instance.
     */
    private val watermarkViews = listOf<View>(binding.ivWatermark, binding.tvWatermark)
    override fun getWatermarkViews() = watermarkViews

    override fun getWatermarkImageView() = binding.ivWatermark
    override fun getWatermarkText() = binding.tvWatermark
    override fun getOneXButton() = binding.tv1x
    override fun getTwoXButton() = binding.tv2x
    override fun getThreeXButton() = binding.tv3x
    override fun getPreviewView() = binding.previewView

    /**
     * Starts as null.
     */
    override var currentView: View? = null
    override fun getBackText() = binding.tvBack
    override fun getCameraXLayout() = binding.llCameraX
}
