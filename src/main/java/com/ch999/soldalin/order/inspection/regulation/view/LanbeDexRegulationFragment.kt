/*
 * Shows a view-binding screen whose setup is handed entirely to LanbeDexRegulationHelper.
 */
package com.ch999.soldalin.order.inspection.regulation.view

import com.ch999.soldalin.base.vew.fragment.SimpleViewBindingFragment
import com.ch999.soldalin.order.databinding.LanbeDexRegulationFragmentBinding

class LanbeDexRegulationFragment : SimpleViewBindingFragment<LanbeDexRegulationFragmentBinding>(LanbeDexRegulationFragmentBinding::inflate) {
    /**
     * Runs during construction, before any lifecycle callback, so the helper receives the fragment
     * before its binding exists.
     */
    init {
        LanbeDexRegulationHelper(this).onFinish()
    }
}
