/*
 * Camera screen that relabels a button and passes each photo to an optional callback set by its
 * owner.
 */
package com.ch999.soldalin.face.view.fragment

import java.io.File

class ClockFaceCaptureFragment : BaseFaceCaptureFragment() {
    var onPhotoCallback:((File)->Unit)?=null

    override fun setupViews() {
        super.setupViews()
        binding.textTwo.text="确认"
    }

    override fun onPhotoTaken(file: File) {
       onPhotoCallback?.invoke(file)
    }
}
