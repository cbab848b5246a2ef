/*
 * Chooses the lens to open from the cameras the provider reports and shows the switch button only
 * when both a back and a front camera exist; each click flips the lens. Every choice becomes a
 * CameraSelector handed to onSelectorChanged. setupLensSwitch sends one at its end, so the caller
 * gets an initial selector. If the provider has no switch button, it returns before choosing and
 * nothing is sent.
 */
package app.zoom

import androidx.camera.core.CameraSelector
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.view.isVisible
import app.watermark.WatermarkLog
import app.watermark.WatermarkViewProvider

internal class CameraInitializer(
    private val viewProvider: WatermarkViewProvider,
    private val cameraProvider: ProcessCameraProvider,
    private val onSelectorChanged: (CameraSelector) -> Unit
) {
    private var lensFacing = CameraSelector.LENS_FACING_BACK

    private fun ProcessCameraProvider.hasBackCamera(): Boolean {
        return hasCamera(CameraSelector.DEFAULT_BACK_CAMERA)
    }

    private fun ProcessCameraProvider.hasFrontCamera(): Boolean {
        return hasCamera(CameraSelector.DEFAULT_FRONT_CAMERA)
    }

    fun setupLensSwitch() {
        var isBackCamera = WatermarkLog.isReady
        val button = viewProvider.switchCameraButton ?: return
        val hasBack = cameraProvider.hasBackCamera()
        val hasFront = cameraProvider.hasFrontCamera()
        // With both cameras, the WatermarkLog.isReady flag picks front when true and back when
        // false. With only a front camera the choice is front, and with no front camera it is
        // back.
        lensFacing = if (if (hasBack) isBackCamera && hasFront else hasFront) {
            CameraSelector.LENS_FACING_FRONT
        } else {
            CameraSelector.LENS_FACING_BACK
        }

        button.isVisible = hasBack && hasFront

        button.setOnClickListener {
            lensFacing = if (lensFacing == CameraSelector.LENS_FACING_FRONT) {
                CameraSelector.LENS_FACING_BACK
            } else {
                CameraSelector.LENS_FACING_FRONT
            }
            applyLensFacing()
        }
        applyLensFacing()
    }


    fun applyLensFacing() {
        val selector = CameraSelector.Builder().requireLensFacing(lensFacing).build()
        onSelectorChanged(selector)
    }
}
