/*
 * Lists the views and layout ids the watermark camera screen works with, so camera code depends on
 * this interface rather than on a binding.
 */
package app.watermark

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.camera.view.PreviewView

interface WatermarkViewProvider {
    val layoutResId: Int
    val altLayoutResId: Int

    val backButton: ImageView
    val flashButton: ImageView
    val captureButton: ImageView
    val switchCameraButton: View
    val previewContainer: ViewGroup
    val watermarkImageView: ImageView
    val watermarkText: TextView
    val oneXButton: TextView
    val twoXButton: TextView
    val threeXButton: TextView
    /**
     * Nullable: when it is absent, buildUseCases returns null and no camera is bound.
     */
    val previewView: PreviewView?
    val backText: TextView
    val cameraXLayout: LinearLayout
    val coverViews: List<View>
    val watermarkViews: List<View>

    var currentView: View?
}
