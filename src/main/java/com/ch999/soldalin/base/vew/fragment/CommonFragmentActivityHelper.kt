/*
 * Lifecycle helper that, on the activity's onCreate, replaces its content with a full-size
 * FrameLayout and adds the named fragment class into it. A missing class name shows a toast and
 * finishes the activity.
 */
package com.ch999.soldalin.base.vew.fragment

import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentFactory
import androidx.lifecycle.LifecycleOwner
import com.ch999.lib.helper.BaseLifecycleHelper
import app.res3.ToastHelper

open class CommonFragmentActivityHelper(
    private val activity: CommonFragmentActivity
): BaseLifecycleHelper(activity) {

    /**
     * Used both as the FrameLayout's id and as the add target, so an override changes both
     * together.
     */
    open val containerId = android.R.id.custom

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        activity.apply {
            setContentView(FrameLayout(this).apply {
                id = containerId
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT)
            })
        }
        loadFragment()
    }

    open fun loadFragment() {
        val clsName = activity.fragmentClassName
        // An empty class name is treated as bad input.
        if (clsName.isEmpty()) {
            showErrorAndFinish()
            return
        }
        // An unknown class, or one that is not a Fragment, shows a toast and finishes the
        // activity. The fragment gets the intent extras as arguments and
        // the class name as its tag.
        if (activity.supportFragmentManager.findFragmentByTag(clsName) != null) return
        // A fragment already found under this tag, such as one restored after the activity is
        // recreated, is not added again. runCatching covers the class lookup, the add and the
        // commit call.
        kotlin.runCatching {
            activity.supportFragmentManager
                .beginTransaction()
                .add(
                    containerId,
                    FragmentFactory.loadFragmentClass(activity.classLoader, clsName),
                    activity.intent.extras,
                    clsName)
                .commit()
        }.onFailure { showErrorAndFinish() }
    }
    /**
     * Shows the message, which defaults to 参数异常, then finishes the host activity.
     */
    open fun showErrorAndFinish(message: String = "参数异常") {
        ToastHelper.show(message)
        activity.finish()
    }
}
