/*
 * Shares the camera setup for face capture screens. setupViews builds a CameraHelper on the view
 * finder and sends each photo to the subclass's onPhotoTaken; camera errors are shown in a dialog
 * and also reported. Tapping the container takes a picture, and camera permission is requested
 * only after the helper exists. The helper follows the view lifecycle and is released when the
 * view is destroyed.
 */
package com.ch999.soldalin.face.view.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import camera2.CameraHelper
import binding2.FaceCameraBinding
import dialog.DefaultDialogHelper
import app.core.ErrorReporter
import java.io.File

abstract class BaseFaceCaptureFragment :  BaseFaceFragment<FaceCameraBinding>() {
    /**
     * Null before setupViews runs and after onDestroyView, which is why every use goes through a
     * safe call.
     */
    var cameraHelper: CameraHelper? = null

    override fun setupViews() {
      cameraHelper=  CameraHelper(
            requireActivity(),
            viewLifecycleOwner,
            binding.viewFinder,
            object : CameraHelper.CameraCallback {
                override fun onPhotoTaken(file: File) {
                    this@BaseFaceCaptureFragment.onPhotoTaken(file)
                }

                override fun onError(msg: String) {
                    DefaultDialogHelper.showDialogWithOneButton(requireActivity(), msg)
                    ErrorReporter.sendReport("app-soldalin-clock-take-photo-android",msg)
                }
            }
        )
        binding.container.setOnClickListener {
            cameraHelper?.takePicture()
        }
        cameraHelper?.requestCameraPermission()
    }
    abstract fun onPhotoTaken(file: File)

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FaceCameraBinding {
        return FaceCameraBinding.inflate(inflater,container,false)
    }

    override fun onDestroyView() {
        // Release and clearing come after super, so a taken picture cannot reach a destroyed view
        // through a stale helper.
        super.onDestroyView()
        cameraHelper?.release()
        cameraHelper=null
    }
}
