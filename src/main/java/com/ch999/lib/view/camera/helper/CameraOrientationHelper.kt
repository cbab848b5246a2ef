/*
 * Tracks device orientation while the host is resumed and reports each quarter-turn change through
 * the callback. Raw sensor angles are snapped to 0, 90, 180 or 270 when within 20 degrees. The
 * listener keeps the last snapped angle, starting at 0. It is enabled in onResume only if the
 * sensor can detect orientation, and disabled in onPause.
 */
package com.ch999.lib.view.camera.helper

import android.util.Log
import android.view.OrientationEventListener
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import com.ch999.lib.helper.BaseLifecycleHelper
import kotlin.math.abs

class CameraOrientationHelper(
    activity: AppCompatActivity,
    val callback: (rotationAngle: Float, currentAngle: Float) -> Unit
) : BaseLifecycleHelper(activity) {

    private val orientationListener = object : OrientationEventListener(activity) {

        var currentAngle: Int = 0

        override fun onOrientationChanged(orientation: Int) {
            if (orientation == OrientationEventListener.ORIENTATION_UNKNOWN) return
            val orientationCurrentList = listOf(0, 90, 180, 270)
            orientationCurrentList.forEach {
                // Distances are circular, so a reading of 350 matches 0. The targets are 90 apart,
                // so at most one matches. Readings between bands, such as 45, leave currentAngle
                // unchanged.
                if (isWithinEpsilon(orientation, it)) {
                    if (currentAngle != it) {
                        val rotationAngle = computeRotation(currentAngle, it)
                        currentAngle = it
                        callback.invoke(rotationAngle, currentAngle.toFloat())
                        Log.e("CameraOrientationHelper", "rotationAngle: $rotationAngle")
                        Log.e("CameraOrientationHelper", "orientation: $orientation")
                        Log.e("CameraOrientationHelper", "orientationCurrent: $it")
                    }
                }
            }
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        if (orientationListener.canDetectOrientation()) {
            orientationListener.enable()
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        orientationListener.disable()
    }

    /**
     * Returns the first argument minus the second, with the ±270 wrap turned into a quarter turn
     * the other way. Going from 0 to 270 gives -270, which becomes 90f; going from 90 to 0 gives
     * 90f.
     */
    fun computeRotation(orientation: Int, lastOrientation: Int): Float {
        return when (orientation - lastOrientation) {
            -270 -> 90f
            270 -> -90f
            else -> (orientation - lastOrientation).toFloat()
        }
    }

    /**
     * The match must be strictly under epsilon, so a reading exactly 20 away from a target does
     * not count.
     */
    fun isWithinEpsilon(current: Int, target: Int, epsilon: Int = 20) =
        abs(current - target).let { minOf(it, 360 - it) } < epsilon
}
