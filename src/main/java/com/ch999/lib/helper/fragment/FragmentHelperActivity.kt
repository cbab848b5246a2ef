/*
 * Activity that shows a single fragment chosen at runtime by attaching a
 * FragmentHelperActivityHelper.
 */
package com.ch999.lib.helper.fragment

import com.ch999.soldalin.base.vew.activity.SoldalinBaseActivity

open class FragmentHelperActivity :  SoldalinBaseActivity() {
    init {
        FragmentHelperActivityHelper(this).onFinish()
    }
}
