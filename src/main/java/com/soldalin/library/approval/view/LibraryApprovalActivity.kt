/*
 * Hosts the approval screen on a toolbar tab pager and hands view setup to a lazily built
 * LibraryApprovalHelper, which shares this activity's ApprovalViewModel. Tab page helpers call
 * setParams while they build each page request.
 */
package com.soldalin.library.approval.view

import android.view.LayoutInflater
import androidx.activity.viewModels
import app.base.BaseBindingActivity
import library.approval.helper.LibraryApprovalHelper
import app.binding10.ToolbarTabPagerBinding
import viewmodel.ApprovalViewModel

class LibraryApprovalActivity : BaseBindingActivity<ToolbarTabPagerBinding>() {
    val viewModel: ApprovalViewModel by viewModels()
    private val controller by lazy {
        LibraryApprovalHelper(this, binding, viewModel)
    }

    override fun inflateBinding(inflater: LayoutInflater): ToolbarTabPagerBinding {
        return ToolbarTabPagerBinding.inflate(inflater)
    }

    override fun initViews() {
        super.initViews()
        controller.setup()
    }

    /**
     * The helper changes the given map in place. LibraryApprovalFragmentHelper.fetchPage calls
     * this before it drops null values.
     */
    fun setParams(map: MutableMap<String, Any?>) {
        controller.fillSearchParams(map)
    }

}
