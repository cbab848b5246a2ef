/*
 * Drives a camera zoom selector with three fixed buttons for 1x, 2x and 3x. Each click goes
 * through setZoom, which restyles the buttons through applyZoom and passes the ratio to the
 * attached CameraX camera. attach supplies the camera and calls show. Until attach runs, clicks
 * only restyle the buttons. show resets the buttons to 1x without changing the camera's zoom.
 */
package app.zoom

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.camera.core.Camera
import app.colors.ZoomColors
import app.util5.ColorUtils
import app.android.util.DensityUtils
import app.watermark.WatermarkViewProvider

class ZoomController2(
    private val activity: AppCompatActivity,
    private val viewProvider: WatermarkViewProvider
) {

    /**
     * Stays null until attach is called, and while it is null applyZoomToCamera does nothing.
     */
    private var camera: Camera? = null
    /**
     * Holds the last ratio shown on the buttons, which reapplyZoom sends again.
     */
    private var zoom = 1f
    private var zoomVisible = true

    init {
        bindClicks()
    }

    fun bindClicks() {

        viewProvider.oneXButton.setOnClickListener {
            setZoom(1f)
        }

        viewProvider.twoXButton.setOnClickListener {
            setZoom(2f)
        }

        viewProvider.threeXButton.setOnClickListener {
            setZoom(3f)
        }
    }

    fun applyZoom(ratio: Float) {

        zoom = ratio

        // The selected button is drawn larger and highlighted
        val params = viewProvider.oneXButton.layoutParams as LinearLayout.LayoutParams
        // For example, at ratio 1 this button is 32dp square with a 2dp start margin. At any other
        // ratio it is 24dp with an 8dp margin.
        params.marginStart = DensityUtils.dpToPx(if (zoom == 1f) 2 else 8)
        params.width = DensityUtils.dpToPx(if (zoom == 1f) 32 else 24)
        params.height = DensityUtils.dpToPx(if (zoom == 1f) 32 else 24)
        viewProvider.oneXButton.layoutParams = params
        viewProvider.oneXButton.setTextColor(ColorUtils.getColor(activity, if (zoom == 1f) ZoomColors.selected else ZoomColors.unselected))

        // The middle button's parent is treated as a FrameLayout, so its margins are not changed.
        // Each cast must match the real parent layout type, or it throws ClassCastException.
        val twoXParams = viewProvider.twoXButton.layoutParams as FrameLayout.LayoutParams
        twoXParams.width = DensityUtils.dpToPx(if (zoom == 2f) 32 else 24)
        twoXParams.height = DensityUtils.dpToPx(if (zoom == 2f) 32 else 24)
        viewProvider.twoXButton.layoutParams = twoXParams
        viewProvider.twoXButton.setTextColor(ColorUtils.getColor(activity, if (zoom == 2f) ZoomColors.selected else ZoomColors.unselected))

        val threeXParams = viewProvider.threeXButton.layoutParams as LinearLayout.LayoutParams
        threeXParams.marginEnd = DensityUtils.dpToPx(if (zoom == 3f) 2 else 8)
        threeXParams.width = DensityUtils.dpToPx(if (zoom == 3f) 32 else 24)
        threeXParams.height = DensityUtils.dpToPx(if (zoom == 3f) 32 else 24)
        viewProvider.threeXButton.layoutParams = threeXParams
        viewProvider.threeXButton.setTextColor(ColorUtils.getColor(activity, if (zoom == 3f) ZoomColors.selected else ZoomColors.unselected))

        // These are exact float comparisons, so only ratios of exactly 1, 2 or 3 mark a button as
        // selected. Any other ratio leaves all three unselected.
        viewProvider.oneXButton.text =
            if (zoom == 1f) "1x" else "1"
        viewProvider.twoXButton.text =
            if (zoom == 2f) "2x" else "2"
        viewProvider.threeXButton.text =
            if (zoom == 3f) "3x" else "3"
    }

    fun show() {
        viewProvider.cameraXLayout.visibility =
            if (zoomVisible) View.VISIBLE else View.GONE
        // This changes only the buttons. Call setZoom or reapplyZoom to bring the camera's zoom in
        // line with them.
        applyZoom(1f)
    }

    fun setZoom(ratio: Float) {
        applyZoom(ratio)
        applyZoomToCamera(ratio)
    }

    fun attach(
        camera: Camera,
        zoomVisible: Boolean
    ) {
        this.camera = camera
        this.zoomVisible = zoomVisible
        show()
    }

    fun reapplyZoom(){
        setZoom(zoom)
    }

    fun applyZoomToCamera(ratio: Float) {
        // Nothing happens while no camera is attached. The result returned by setZoomRatio is not
        // checked.
        camera?.cameraControl?.setZoomRatio(ratio)
    }

    companion object
}
