/*
 * A full-width dialog anchored at the bottom that lets the user dial one phone number, copy it, or
 * cancel. newInstance stores the number in arguments under "phoneNumber", and onCreate reads it
 * back. onCreateView inflates the binding, and onActivityCreated writes the number into the call
 * button's label. Each click dials or copies through ClipboardUtils and then dismisses.
 */
package com.ch999.component.view

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ch999.component.base.JiuJiBaseDialogFragment
import databinding.CallAndCopyBinding
import resid.ViewIds
import toast.showToast
import app.ui3.ClipboardUtils

/**
 * @Description 拨打电话和复制电话对话框
 */
class JiuJiCallAndCopyDialogFragment : JiuJiBaseDialogFragment(), View.OnClickListener {

    private var binding: CallAndCopyBinding? = null

    /**
     * A non-null accessor that throws if it is used before onCreateView has set binding.
     */
    private val mViewBinding: CallAndCopyBinding
        get() = binding!!

    var phoneNumber: String? = null

    override fun setupViews() {
        super.setupViews()
        mViewBinding.tvCall.setOnClickListener(this)
        mViewBinding.tvCopy.setOnClickListener(this)
        mViewBinding.tvCancel.setOnClickListener(this)
    }

    override fun isDefaultAnimation(): Boolean {
        return false
    }

    override fun getWindowWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // A missing key yields an empty string rather than null, so the call label below is
            // still set.
            phoneNumber = it.getString("phoneNumber", "")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Because this override always returns a view, the base class's getLayoutId inflation path
        // is never used here.
        binding = CallAndCopyBinding.inflate(LayoutInflater.from(context), container, false)
        return mViewBinding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        phoneNumber?.let {
            mViewBinding.tvCall.text = "手机号${it}"
        }
    }

    override fun onClick(view: View?) {
        // Matches on ViewIds constants, so these must equal the ids of tvCall, tvCopy and tvCancel
        // for clicks to have any effect.
        when (view?.id) {
            ViewIds.CALL_BUTTON -> {
                callPhone()
            }
            ViewIds.COPY_BUTTON -> {
                copyPhoneNumber()
            }
            ViewIds.CANCEL_BUTTON -> {
                dismiss()
            }
        }
    }

    // 调用手机拨打电话
    private fun callPhone() {
        activity?.let {
            ClipboardUtils.dialPhoneNumber(it, phoneNumber)
        }
        // Dismisses even when there is no activity and nothing was dialed.
        dismiss()
    }

    // 复制电话号码
    private fun copyPhoneNumber() {
        activity?.let {
            ClipboardUtils.copyToClipboard(it, phoneNumber)
            "复制成功".showToast()
        }
        dismiss()
    }

    companion object {
        // 拨打电话-复制电话号码对话框
        fun newInstance(phoneNumber: String): JiuJiCallAndCopyDialogFragment {
            val dialog = JiuJiCallAndCopyDialogFragment()
            val bundle = Bundle()
            bundle.putString("phoneNumber", phoneNumber)
            dialog.arguments = bundle
            return dialog
        }
    }

}
