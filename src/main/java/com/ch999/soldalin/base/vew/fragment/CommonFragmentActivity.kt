/*
 * Generic host activity whose content is a fragment whose class name comes from an intent extra.
 * The helper created in the constructor does the layout and fragment setup.
 */
package com.ch999.soldalin.base.vew.fragment

import com.ch999.soldalin.base.vew.activity.SoldalinBaseActivity

open class CommonFragmentActivity : SoldalinBaseActivity() {

    init {
        CommonFragmentActivityHelper(this).onFinish()
    }

    companion object : IntentExtraKeyProvider {
        @JvmField
        val activityClassName: String = CommonFragmentActivity::class.java.name
        /**
         * The extra key under which the fragment class name is stored; getExtraKey exposes it
         * through IntentExtraKeyProvider.
         */
        val fragmentClassNameKey = "fragmentClassName"

        override fun getExtraKey(): String = fragmentClassNameKey
    }

    open val fragmentClassName: String
        get() = intent.readFragmentClassName()
}
