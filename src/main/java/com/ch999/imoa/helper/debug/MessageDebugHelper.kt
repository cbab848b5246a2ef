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
     * Showing the loading state closes the host.
     */
    override fun show() {
        triggerHostClose(fragment)
    }

    /**
     * Dismissing the loading state refreshes the host.
     */
    override fun dismiss() {
        triggerHostRefresh(fragment)
    }
}
