package app.watermark

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.camera.view.PreviewView

/**
 * Supplies the views of the camera screen. The camera helper uses only what is returned here.
 */
interface WatermarkViewProvider {
    fun getLayoutResId(): Int
    fun getAltLayoutResId(): Int

    fun getBackButton(): ImageView
    fun getFlashButton(): ImageView
    fun getCaptureButton(): ImageView
    fun getSwitchCameraButton(): View
    fun getPreviewContainer(): ViewGroup
    fun getWatermarkImageView(): ImageView
    fun getWatermarkText(): TextView
    fun getOneXButton(): TextView
    fun getTwoXButton(): TextView
    fun getThreeXButton(): TextView
    /**
     * When this returns null, the camera helper builds no use cases and skips binding.
     */
    fun getPreviewView(): PreviewView?
    fun getBackText(): TextView
    fun getCameraXLayout(): LinearLayout
    fun getCoverViews(): List<View>
    fun getWatermarkViews(): List<View>

    var currentView: View?
}
