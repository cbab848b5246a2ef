/*
 * Shows one service-item option screen from its view binding. Construction creates a
 * LanbeDexStepOptionHelper for this fragment and calls its onFinish.
 */
package com.ch999.soldalin.order.inspection.process.view

import com.ch999.soldalin.base.vew.fragment.SimpleViewBindingFragment
import com.ch999.soldalin.order.databinding.LanbeDexStepOptionFragmentBinding

/**
 * 单个服务项目选项Fragment
 *
 * 业务逻辑由 LanbeDexStepOptionHelper 处理
 */
internal class LanbeDexStepOptionFragment : SimpleViewBindingFragment<LanbeDexStepOptionFragmentBinding>(
    LanbeDexStepOptionFragmentBinding::inflate
) {

    init {
        LanbeDexStepOptionHelper(this).onFinish()
    }
}
