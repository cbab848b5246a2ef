/*
 * Drives the rotating watermark overlay on the camera preview and the button pair that turns it on
 * and off. Rotation requests are queued and played one at a time as 200 ms animations of the
 * overlay view. That view is created on first need, cached, given a fixed id and registered as the
 * provider's currentView, so ZoomController can find and toggle it. The WatermarkLog flag
 * isWatermarkOn hides the toggle controls, and the saved value behind loadWatermarkEnabled decides
 * whether the overlay is shown and animated.
 */
package app.zoom

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import app.watermark.WatermarkLog
import app.watermark.WatermarkProvider
import app.watermark.WatermarkViewProvider
import app.res.WatermarkLayoutIds

class OverlayController(
    private val activity: AppCompatActivity,
    private val viewProvider: WatermarkViewProvider?,
    private val watermarkProvider: WatermarkProvider?
) {
    /**
     * Pending rotation deltas; the head is the one being animated and is removed only when its
     * animation ends.
     */
    private val rotationQueue = mutableListOf<Float>()
    private var animating = false
    private var rotationView: View? = null

    val isWatermarkEnabled get() = WatermarkLog.isWatermarkOn

    val isRotationEnabled get() = WatermarkLog.loadWatermarkEnabled()

    /**
     * Each delta is added to the angle the view has when its turn comes, so enqueuing 90 and then
     * 90 ends 180 degrees from the start.
     */
    fun enqueueRotation(degrees: Float) {
        rotationQueue.add(degrees)
        if (!animating) {
            animateNextRotation()
        }
    }

    private fun getOrCreateRotationView(): View? {
        var view = rotationView
        if (view == null) {
            val overlayParent = viewProvider?.previewContainer ?: return null
            view = watermarkProvider?.createWatermarkView(activity, overlayParent) ?: return null
            rotationView = view.apply {
                id = WatermarkLayoutIds.watermarkViewId
                overlayParent.addView(this)
                viewProvider.currentView = this
            }
        }
        return view
    }

    private fun animateNextRotation() {
        // When the overlay is off or cannot be created, this returns without dequeuing. The deltas
        // stay queued, and the next enqueueRotation retries from the oldest one.
        if (!isRotationEnabled) return
        val degrees = rotationQueue.getOrNull(0) ?: return
        val view = getOrCreateRotationView() ?: return
        val animator = ObjectAnimator.ofFloat(view, "rotation", view.rotation, view.rotation + degrees).apply {
            duration = 200
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    super.onAnimationStart(animation)
                    animating = true
                }

                // Drop the finished delta, then start the next one; this chain runs until the
                // queue is empty.
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    animating = false
                    rotationQueue.getOrNull(0)?.let {
                        rotationQueue.removeAt(0)
                    }
                    animateNextRotation()
                }
            })
        }
        animator.start()
    }

    fun bindWatermarkButtons() {
        updateWatermarkUi()
        // With isWatermarkOn set, updateWatermarkUi hides these controls and their listeners are
        // cleared. Otherwise each click inverts the saved flag and refreshes the UI.
        if (isWatermarkEnabled) {
            viewProvider?.watermarkImageView?.setOnClickListener(null)
            viewProvider?.watermarkText?.setOnClickListener(null)
            return
        }
        val clickListener = View.OnClickListener {
            setWatermarkEnabled(!isRotationEnabled)
            updateWatermarkUi()
        }
        viewProvider?.watermarkImageView?.setOnClickListener(clickListener)
        viewProvider?.watermarkText?.setOnClickListener(clickListener)
    }

    private fun setWatermarkEnabled(enabled: Boolean) {
        WatermarkLog.saveWatermarkEnabled(enabled)
    }

    fun updateWatermarkUi() {
        if (isWatermarkEnabled) {
            viewProvider?.watermarkImageView?.isVisible = false
            viewProvider?.watermarkText?.isVisible = false
        } else {
            viewProvider?.watermarkImageView?.isVisible = true
            viewProvider?.watermarkText?.isVisible = true
            viewProvider?.watermarkImageView?.setImageResource(if (isRotationEnabled) WatermarkLayoutIds.watermarkOnIcon else WatermarkLayoutIds.watermarkOffIcon)
            viewProvider?.watermarkText?.text = if (isRotationEnabled) "取消水印" else "使用水印"
        }

        // Turning on creates the overlay if needed. Turning off only hides an overlay that already
        // exists, so the provider receives setWatermarkEnabled(false) only after one was created.
        if (isRotationEnabled) {
            getOrCreateRotationView()?.apply {
                isVisible = true
            }
            watermarkProvider?.setWatermarkEnabled(true)
        } else {
            rotationView?.apply {
                isVisible = false
                watermarkProvider?.setWatermarkEnabled(false)
            }
        }
    }
}
