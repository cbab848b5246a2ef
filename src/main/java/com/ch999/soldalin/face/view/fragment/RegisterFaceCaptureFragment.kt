/*
 * Enrollment camera screen that previews each photo at once and uploads it through the view model.
 * The outcome, together with the photo file, is then handed back to the view model.
 */
package com.ch999.soldalin.face.view.fragment

import android.net.Uri
import android.view.View
import app.image.ImageLoader
import java.io.File

class RegisterFaceCaptureFragment : BaseFaceCaptureFragment() {
    override fun onPhotoTaken(file: File) {
        handleCapturedPhoto(file)
    }

    fun handleCapturedPhoto(file: File) {
        showLoading()
        val uri=Uri.fromFile(file)
        binding.ivPreview.apply {
            visibility=View.VISIBLE
            ImageLoader.loadUri(uri,this)
        }
        // The preview and loading indicator stay up until the submit callback fires, whether it
        // succeeds or fails.
        viewModel.submitFace(uri){
            success, errorMsg ->
            binding.ivPreview.visibility=View.GONE
            dismissLoading()
            viewModel.onRegisterResult(success, errorMsg,file)
        }
    }
}
