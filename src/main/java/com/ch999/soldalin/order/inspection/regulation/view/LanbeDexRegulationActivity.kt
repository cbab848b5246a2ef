/*
 * Hosts LanbeDexRegulationFragment by handing the shared container activity that fragment's class
 * name.
 */
package com.ch999.soldalin.order.inspection.regulation.view

import com.ch999.soldalin.base.vew.fragment.CommonFragmentActivity

class LanbeDexRegulationActivity : CommonFragmentActivity() {
    override val fragmentClassName: String
        get() = LanbeDexRegulationFragment::class.java.name
}
