/*
 * Shows the outcome of a face enrollment from the shared FaceViewModel: a header with the user
 * name, the captured image, a message text, and a layout driven by status. setupViews wires the
 * header and buttons. onAfterSetup adds observers bound to the view lifecycle, so updates stop
 * once the view is gone. Each of the three result branches sets the visibility of the status,
 * tips, bottom, user and both image views, so switching between results leaves no layout from an
 * earlier state.
 */
package com.ch999.soldalin.face.view.fragment

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import binding2.ScrollDetailBinding
import app.image.ImageLoader
import res.R
import app.ui2.UserSession
import ui.spans.RichTextBuilder
import app.util5.ColorUtils
import app.android.util.DensityUtils
import viewmodel.FaceViewModel.Status

class FaceResultFragment : BaseFaceFragment<ScrollDetailBinding>() {
    override fun setupViews() {
        // The user name goes through appendMasked, followed by a fixed privacy notice suffix.
        binding.textTwo.text=RichTextBuilder {
            appendMasked(UserSession.getInstance().userName)
            appendText("-隐私信息保护中")
        }
        // Reruns the check whatever status is on screen. The branches below only change its label
        // and styling.
        binding.buttonTwo.setOnClickListener {
            viewModel.startCheck()
        }
        // Closes the whole host activity, not just this fragment. It is visible only in the
        // SUCCESS state.
        binding.rbConfirm.setOnClickListener {
            requireActivity().finish()
        }
    }

    override fun onAfterSetup() {
        // imageData carries a File, so it is wrapped as a file Uri for the loader.
        viewModel.imageData.observe(viewLifecycleOwner){
            ImageLoader.loadUri(Uri.fromFile(it),binding.ivPreview)
        }
        viewModel.textData.observe(viewLifecycleOwner){
            binding.textOne.text=it
        }
        viewModel.statusData.observe(viewLifecycleOwner){
            when(it){
                // Loading hides every result area and leaves only the preview image visible under
                // the loading indicator. The button views are not touched here.
                Status.LOADING->{
                    showLoading()
                    binding.llStatus.visibility=View.GONE
                    binding.llStatus.visibility=View.GONE
                    binding.tipsContent.visibility=View.GONE
                    binding.llBottom.visibility=View.GONE
                    binding.llUser.visibility=View.GONE
                    binding.imageOne.visibility=View.INVISIBLE
                    binding.ivPreview.visibility=View.VISIBLE
                }
                // Success uses the success icon and color, styles the retry button on a gray
                // background, and shows confirm while hiding the tips and user block.
                Status.SUCCESS->{
                    dismissLoading()
                    binding.llStatus.visibility=View.VISIBLE
                    binding.imageThree.setImageResource(R.drawable.ic_face_success)
                    binding.titleText.apply {
                        setTextColor(ColorUtils.getColor(context,R.color.color_success))
                        text="录入成功"
                    }
                    binding.llUser.visibility=View.GONE
                    binding.tipsContent.visibility=View.GONE
                    binding.llBottom.visibility=View.VISIBLE
                    binding.buttonTwo.apply {
                        visibility=View.VISIBLE
                        text="重新录入"
                        setTextColor(ColorUtils.getColor(context,R.color.color_success))
                        setSize(DensityUtils.dpToPx(1),ColorUtils.getColor(context,R.color.color_success))
                        setBackgroundColor(ColorUtils.getColor(context,R.color.color_gray));
                    }
                    binding.rbConfirm.visibility=View.VISIBLE
                    binding.imageOne.visibility=View.INVISIBLE
                    binding.ivPreview.visibility=View.VISIBLE
                }
                // Failure differs from success in showing the tips, using the error color for the
                // title, styling the retry button white, and hiding confirm.
                Status.FAILURE->{
                    dismissLoading()
                    binding.llStatus.visibility=View.VISIBLE
                    binding.imageThree.setImageResource(R.drawable.ic_face_failure)
                    binding.titleText.apply {
                        setTextColor(ColorUtils.getColor(context,R.color.color_error))
                        text="录入失败"
                    }
                    binding.llUser.visibility=View.GONE
                    binding.tipsContent.visibility=View.VISIBLE
                    binding.llBottom.visibility=View.VISIBLE
                    binding.buttonTwo.apply {
                        visibility=View.VISIBLE
                        text="重新录入"
                        setTextColor(ColorUtils.getColor(context,R.color.color_primary))
                        setSize(DensityUtils.dpToPx(1),ColorUtils.getColor(context,R.color.color_white))
                        setBackgroundColor(ColorUtils.getColor(context,R.color.color_white));
                    }
                    binding.rbConfirm.visibility=View.GONE
                    binding.imageOne.visibility=View.INVISIBLE
                    binding.ivPreview.visibility=View.VISIBLE
                }
                // An existing enrollment shows the user block and the static imageOne instead of
                // the captured preview, and relabels the button to change the face.
                Status.ALREADY_EXISTS->{
                    dismissLoading()
                    binding.llStatus.visibility=View.VISIBLE
                    binding.imageThree.setImageResource(R.drawable.ic_face_success)
                    binding.titleText.apply {
                        setTextColor(ColorUtils.getColor(context,R.color.color_success))
                        text="已录入"
                    }
                    binding.llUser.visibility=View.VISIBLE
                    binding.tipsContent.visibility=View.GONE
                    binding.llBottom.visibility=View.VISIBLE
                    binding.buttonTwo.apply {
                        visibility=View.VISIBLE
                        text="修改人脸"
                        setTextColor(ColorUtils.getColor(context,R.color.color_primary))
                        setSize(DensityUtils.dpToPx(1),ColorUtils.getColor(context,R.color.color_white))
                        setBackgroundColor(ColorUtils.getColor(context,R.color.color_white));
                    }
                    binding.rbConfirm.visibility=View.GONE
                    binding.imageOne.visibility=View.VISIBLE
                    binding.ivPreview.visibility=View.GONE
                }
            }
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ScrollDetailBinding {
       return ScrollDetailBinding.inflate(inflater,container,false)
    }
}
