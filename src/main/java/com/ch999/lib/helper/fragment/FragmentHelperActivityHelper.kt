/*
 * Makes an activity a container for one fragment: on create it sets a full-size FrameLayout as
 * content and loads the fragment class named by getLabel, tagged with that label and given the
 * intent extras as arguments. A blank label or any loading failure shows a toast and finishes the
 * activity.
 */
package com.ch999.lib.helper.fragment

import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentFactory
import androidx.lifecycle.LifecycleOwner
import com.ch999.lib.helper.BaseLifecycleHelper
import app.fragment.helper.FragmentHelper2
import app.fragment.helper.LabelProvider
import res.Strings
import app.res3.ToastHelper

open class FragmentHelperActivityHelper(private val activity: AppCompatActivity) : BaseLifecycleHelper(lifecycleOwner = activity), LabelProvider {
    override fun getLabel(): String {
        // The activity's own label wins when it implements LabelProvider; otherwise the class name
        // is read from the intent.
        return if(activity is LabelProvider){
            activity.getLabel()
        }else{
            FragmentHelper2.getFragmentClassName(activity.intent)
        }
    }
    open val containerId = android.R.id.custom

    open fun loadFragment() {
        val label = getLabel()
        if (label.isNullOrEmpty()) {
            showError()
            return
        }
        // After recreation the fragment manager restores the fragment under the same tag, so
        // adding another would duplicate it.
        if (null != activity.supportFragmentManager.findFragmentByTag(label)) {
            //已经加载过则不在加载
            return
        }
        try {
            val fragmentClass = FragmentFactory.loadFragmentClass(activity.classLoader, label)
            // Requires a public no-argument constructor; otherwise the exception is caught below
            // and reported.
            val fragment = fragmentClass.getConstructor().newInstance()
            activity.intent.extras?.let {
                fragment.arguments = it
            }
            val transaction = activity.supportFragmentManager.beginTransaction()
            transaction.add(containerId, fragment, label)
            transaction.commit()
        } catch (e: Throwable) {
            showError(e.localizedMessage.let {
                if (it.isNullOrEmpty()) {
                    activity.getString(Strings.loadFailed)
                } else {
                    it
                }
            })
        }
    }

    open fun showError(message: String = "") {
        if (message.isEmpty()) {
            ToastHelper.showResource(Strings.defaultError)
        } else {
            ToastHelper.show(message)
        }
        activity.finish()
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        FrameLayout(activity).let {
            it.id = containerId
            // -1 is MATCH_PARENT for both width and height.
            it.layoutParams = ViewGroup.LayoutParams(-1, -1)
            activity.setContentView(it)
        }
        //加载Fragment
        loadFragment()
    }
}
