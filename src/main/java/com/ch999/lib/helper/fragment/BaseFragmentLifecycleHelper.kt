/*
 * Lifecycle helper for a Fragment that exposes its activity and context, calls onReady on the
 * first resume only, and can show a toast and then finish the host activity.
 */
package com.ch999.lib.helper.fragment

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.ch999.lib.helper.BaseLifecycleHelper
import res.Strings
import app.res3.ToastHelper

open class BaseFragmentLifecycleHelper(fragment: Fragment) :
    BaseLifecycleHelper(lifecycleOwner = fragment) {
    open val fragment: Fragment = fragment
    val activity: FragmentActivity? get() = fragment.activity
    val context: Context? get() = fragment.context
    /**
     * Set on the first onResume and never cleared, so later resumes skip onReady; onResume arrives
     * only after onFinish has registered the observer.
     */
    private var resumed = false

    /**
     * 当生命周期状态正确时，自动调用一次。
     */
    open fun onReady() {

    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        if (!resumed) {
            resumed = true
            onReady()
        }
    }

    open fun showMessageAndFinish(message: String = "") {
        if (message.isEmpty()) {
            ToastHelper.showResource(Strings.defaultError)
        } else {
            ToastHelper.show(message)
        }
        finishActivity()
    }

    fun finishActivity() {
        this.activity?.finish()
    }
}
