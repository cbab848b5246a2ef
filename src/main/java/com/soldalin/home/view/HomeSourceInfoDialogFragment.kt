/*
 * Shows a dialog with a source's title, origin and rule text. It is created through newInstance,
 * which stores the HomeSourceInfo as a serializable argument; onCreate reads that argument back
 * before onViewCreated fills the bound views.
 */
package com.soldalin.home.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ch999.soldalin.base.bean.HomeSourceInfo
import com.ch999.soldalin.base.vew.fragment.BaseCommonDialogFragment
import app.databinding.ScrollDialogBinding

class HomeSourceInfoDialogFragment : BaseCommonDialogFragment() {

    /**
     * Set in onCreateView and never cleared; the !! uses below rely on onCreateView having run
     * first.
     */
    private var binding: ScrollDialogBinding? = null

    private var sourceInfo: HomeSourceInfo? = null

    companion object {
        fun newInstance(sourceInfo: HomeSourceInfo): HomeSourceInfoDialogFragment {
            val fragment = HomeSourceInfoDialogFragment()
            val args = Bundle()
            args.putSerializable("sourceInfo", sourceInfo)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // A missing or differently typed argument leaves sourceInfo null, and the dialog then
            // shows its layout unfilled.
            sourceInfo = it.getSerializable("sourceInfo") as? HomeSourceInfo
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View? {
        binding = ScrollDialogBinding.inflate(LayoutInflater.from(context), container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        sourceInfo?.let {
            binding!!.firstText.text = it.title
            binding!!.thirdText.text = it.source //来源
            binding!!.secondText.text = it.rule // 规则说明
        }
        // Also true when sourceInfo is null, so the rule heading and its scroll area are hidden
        // whenever there is no rule text.
        if (sourceInfo?.rule.isNullOrBlank()){
            binding!!.fourthText.visibility = android.view.View.GONE
            binding!!.maxHeightScrollView.visibility = android.view.View.GONE
        }
        // fifthText acts as the close button.
        binding!!.fifthText.setOnClickListener {
            dismissDialog()
        }
    }

}
