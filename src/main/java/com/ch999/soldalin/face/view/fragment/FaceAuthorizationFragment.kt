/*
 * Consent screen shown before face checking. The link text opens the privacy page. The action
 * button starts the check at once when the box is ticked; otherwise it first asks for consent
 * through a privacy dialog.
 */
package com.ch999.soldalin.face.view.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import com.ch999.soldalin.face.view.widget.FacePrivacyDialogFragment
import binding2.FaceCheckBinding
import app.util4.PageRouter

class FaceAuthorizationFragment :  BaseFaceFragment<FaceCheckBinding>() {

    override fun setupViews() {
        binding.textTwo.setOnClickListener {
            PageRouter.openUrl(context,viewModel.privacyUrl)
        }
        binding.actionButton.setOnClickListener {
            if(binding.checkBox.isChecked){
                viewModel.startCheck()
            }else{
                val dialog = FacePrivacyDialogFragment(viewModel.privacyUrl).apply {
                    // Only a positive answer ticks the box and starts the check. A negative answer
                    // leaves the screen unchanged, so the user can tick the box by hand instead.
                    setCallback {
                        if(it){
                            binding.checkBox.isChecked=true
                            viewModel.startCheck()
                        }
                    }
                }
                dialog.show(requireActivity().supportFragmentManager,"face_privacy_dialog")
            }
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FaceCheckBinding {
        return FaceCheckBinding.inflate(inflater,container,false)
    }
}
