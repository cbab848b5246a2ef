/*
 * Lifecycle helper bound to a fragment that exposes the fragment's activity and context through
 * the overridable getFragment. onResume sets a private flag the first time it runs, so
 * onFirstResume is called exactly once per helper. onIntentExtraError shows a toast and then
 * finishes the host activity.
 */
package com.ch999.soldalin.base.vew.helper

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.ch999.lib.helper.BaseLifecycleHelper
import app.res3.ToastHelper

open class BaseFragmentLifecycleHelper(
    private val fragment: Fragment
) : BaseLifecycleHelper(fragment) {

    private var resumed: Boolean = false

    /**
     * Null while the fragment is not attached, and then finishActivity does nothing.
     */
    val activity: FragmentActivity?
        get() = getFragment().activity

    fun getResumed(): Boolean = resumed

    open fun getFragment(): Fragment = fragment

    val context: Context?
        get() = getFragment().context

    open fun onFirstResume() {}

    fun finishActivity() {
        activity?.finish()
    }

    fun onIntentExtraError(message: String = "参数异常") {
        ToastHelper.show(message)
        finishActivity()
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        if (!resumed) {
            resumed = true
            onFirstResume()
        }
    }
}
