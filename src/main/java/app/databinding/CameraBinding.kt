package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.camera.view.PreviewView
import com.ch999.soldalin.R

/** The watermark camera screen's views (layout watermark_camera), as BindingViewProvider reads them. */
class CameraBinding(val root: View) {
    val ivBack: ImageView = root.findViewById(R.id.ivBack)
    val ivFlash: ImageView = root.findViewById(R.id.ivFlash)
    val ivCapture: ImageView = root.findViewById(R.id.ivCapture)
    val coverTop: View = root.findViewById(R.id.coverTop)
    val ivSwitchCamera: View = root.findViewById(R.id.ivSwitchCamera)
    val flPreview: FrameLayout = root.findViewById(R.id.flPreview)
    val ivWatermark: ImageView = root.findViewById(R.id.ivWatermark)
    val tvWatermark: TextView = root.findViewById(R.id.tvWatermark)
    val tv1x: TextView = root.findViewById(R.id.tv1x)
    val tv2x: TextView = root.findViewById(R.id.tv2x)
    val tv3x: TextView = root.findViewById(R.id.tv3x)
    val previewView: PreviewView = root.findViewById(R.id.previewView)
    val tvBack: TextView = root.findViewById(R.id.tvBack)
    val llCameraX: LinearLayout = root.findViewById(R.id.llCameraX)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) = CameraBinding(inflater.inflate(R.layout.watermark_camera, null))
    }
}
