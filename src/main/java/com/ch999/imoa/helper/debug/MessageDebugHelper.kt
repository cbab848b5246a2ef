package com.ch999.imoa.helper.debug

import app.base.triggerHostClose
import app.base.triggerHostRefresh
import com.ch999.lib.helper.fragment.FragmentHelper
import com.ch999.lib.helper.fragment.FragmentHelperFragment
import app.binding2.MainPageBinding
import app.loading.DialogController

/**
 * DialogController calls are redirected to the host fragment; no dialog is shown.
 */
@Suppress("UNUSED")
internal class MessageDebugHelper(fragment: FragmentHelperFragment<MainPageBinding>) :
    FragmentHelper<MainPageBinding>(fragment), DialogController, DebugViewDelegate {

    override fun onBindingReady(binding: MainPageBinding) {
        super.onBindingReady(binding)
        setupDebugView(binding.subtitleView)
    }

    /**
     * The host fragment or its activity shows the loading state.
     */
    override fun showLoading() {
        fragment.triggerHostClose()
    }

    /**
     * The host fragment or its activity hides the loading state.
     */
    override fun dismissLoading() {
        fragment.triggerHostRefresh()
    }
}
