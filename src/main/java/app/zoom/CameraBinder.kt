/*
 * Ties a CameraX camera's torch to the provider's flash button. bindTorchControls shows the button
 * only when a flash unit exists, makes each click flip the torch, and keeps the button image in
 * step with the torch-state LiveData, which it observes under the lifecycle owner. observeTorch
 * removes every observer that owner holds on that LiveData.
 */
package app.zoom

import android.view.View
import androidx.camera.core.Camera
import androidx.lifecycle.LifecycleOwner
import app.watermark.WatermarkViewProvider

internal class CameraBinder(
    private val lifecycleOwner: LifecycleOwner,
    private val viewProvider: WatermarkViewProvider?,
    private val camera: Camera?
) {
    private val cameraInfo get() = camera?.cameraInfo

    fun observeTorch() {
        cameraInfo?.torchState?.removeObservers(lifecycleOwner
        )
    }


    fun bindTorchControls() {
        val info = cameraInfo ?: return
        viewProvider?.flashButton?.visibility = if (info.hasFlashUnit()) {
            View.VISIBLE
        } else {
            View.GONE
        }
        if (info.hasFlashUnit()) {
            viewProvider?.flashButton?.setOnClickListener { camera?.let(::applyTorch) }
        }
        info.torchState.observe(lifecycleOwner
        ) { state ->
            updateTorchIcon(state)
        }
        updateTorchIcon(info.torchState.value ?: 0)
    }

    private fun applyTorch(camera: Camera) {
        // A state of 1 (CameraX TorchState.ON) turns the torch off; any other value, null
        // included, turns it on.
        val enable = camera.cameraInfo.torchState.value != 1
        camera.cameraControl.enableTorch(enable)
    }

    private fun updateTorchIcon(state: Int) {
        viewProvider?.flashButton?.setImageResource(if (state == 1) viewProvider.layoutResId else viewProvider.altLayoutResId)
    }
}
