/*
 * Inflates LanbeDexStepFragmentBinding and creates a LanbeDexStepHelper for this fragment, calling
 * the helper's onFinish from the constructor.
 */
package com.ch999.soldalin.order.inspection.process.view

import com.ch999.soldalin.base.vew.fragment.SimpleViewBindingFragment
import com.ch999.soldalin.order.databinding.LanbeDexStepFragmentBinding

class LanbeDexStepFragment : SimpleViewBindingFragment<LanbeDexStepFragmentBinding>(LanbeDexStepFragmentBinding::inflate) {

    val helper = LanbeDexStepHelper(this)

    init {
        helper.onFinish()
    }
}
