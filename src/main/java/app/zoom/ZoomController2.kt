package app.zoom

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import app.camera.Camera2
import app.colors.ZoomColors
import app.util5.ColorUtils
import app.android.util.DensityUtils
import app.watermark.WatermarkViewProvider

/**
 * Keeps the three zoom buttons in step with one ratio and passes it to the camera once one is
 * attached.
 */
class ZoomController2(
    private val activity: AppCompatActivity,
    private val viewProvider: WatermarkViewProvider
) {

    /**
     * Null until attach, so zoom changes before then only restyle the buttons.
     */
    private var camera: Camera2? = null
    private var zoom = 1f
    private var zoomVisible = true

    init {
        bindClicks()
    }

    fun bindClicks() {

        viewProvider.get1xButton().setOnClickListener {
            setZoom(1f)
        }

        viewProvider.get2xButton().setOnClickListener {
            setZoom(2f)
        }

        viewProvider.get3xButton().setOnClickListener {
            setZoom(3f)
        }
    }

    fun applyZoom(ratio: Float) {

        zoom = ratio

        // The selected button is drawn larger and highlighted
        val params = viewProvider.get1xButton().layoutParams as LinearLayout.LayoutParams
        // Selection uses exact float equality, so only 1f, 2f or 3f highlights a button; any other
        // ratio leaves all three unselected. The selected 1x button is 32dp wide with a 2dp start
        // margin, otherwise 24dp with 8dp.
        params.marginStart = DensityUtils.dpToPx(if (zoom == 1f) 2 else 8)
        params.width = DensityUtils.dpToPx(if (zoom == 1f) 32 else 24)
        params.height = DensityUtils.dpToPx(if (zoom == 1f) 32 else 24)
        viewProvider.get1xButton().layoutParams = params
        viewProvider.get1xButton().setTextColor(ColorUtils.getColor(activity, if (zoom == 1f) ZoomColors.selected else ZoomColors.unselected))

        // Unlike the outer buttons, the 2x button's params are cast to FrameLayout.LayoutParams; a
        // different parent layout would make this cast throw.
        val params1 = viewProvider.get2xButton().layoutParams as FrameLayout.LayoutParams
        params1.width = DensityUtils.dpToPx(if (zoom == 2f) 32 else 24)
        params1.height = DensityUtils.dpToPx(if (zoom == 2f) 32 else 24)
        viewProvider.get2xButton().layoutParams = params1
        viewProvider.get2xButton().setTextColor(ColorUtils.getColor(activity, if (zoom == 2f) ZoomColors.selected else ZoomColors.unselected))

        val params2 = viewProvider.get3xButton().layoutParams as LinearLayout.LayoutParams
        params2.marginEnd = DensityUtils.dpToPx(if (zoom == 3f) 2 else 8)
        params2.width = DensityUtils.dpToPx(if (zoom == 3f) 32 else 24)
        params2.height = DensityUtils.dpToPx(if (zoom == 3f) 32 else 24)
        viewProvider.get3xButton().layoutParams = params2
        viewProvider.get3xButton().setTextColor(ColorUtils.getColor(activity, if (zoom == 3f) ZoomColors.selected else ZoomColors.unselected))

        viewProvider.get1xButton().text =
            if (zoom == 1f) "1x" else "1"
        viewProvider.get2xButton().text =
            if (zoom == 2f) "2x" else "2"
        viewProvider.get3xButton().text =
            if (zoom == 3f) "3x" else "3"
    }

    fun show() {
        viewProvider.getCameraXLayout().visibility =
            if (zoomVisible) View.VISIBLE else View.GONE
        // Resets the buttons to 1x without telling the camera.
        applyZoom(1f)
    }

    fun setZoom(ratio: Float) {
        applyZoom(ratio)
        applyZoomToCamera(ratio)
    }

    fun attach(
        camera: Camera2,
        zoomVisible: Boolean
    ) {
        this.camera = camera
        this.zoomVisible = zoomVisible
        // The buttons show 1x after attaching, even if the camera holds another ratio.
        show()
    }

    fun reapplyZoom(){
        // Sends the stored ratio to the buttons and the camera again.
        setZoom(zoom)
    }

    fun applyZoomToCamera(ratio: Float) {
        // Does nothing until a camera is attached.
        camera?.getZoomControl()?.setZoomRatio(ratio)
    }

    companion object
}
