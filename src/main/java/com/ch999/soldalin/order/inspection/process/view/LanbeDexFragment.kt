/*
 * Inflates LanbeDexFragmentBinding and creates a LanbeDexHelper for this fragment, calling its
 * onFinish from the constructor.
 */
package com.ch999.soldalin.order.inspection.process.view

import com.ch999.soldalin.base.vew.fragment.SimpleViewBindingFragment
import com.ch999.soldalin.order.databinding.LanbeDexFragmentBinding

class LanbeDexFragment : SimpleViewBindingFragment<LanbeDexFragmentBinding>(LanbeDexFragmentBinding::inflate) {

    val helper = LanbeDexHelper(this)

    init {
        helper.onFinish()
    }
}
