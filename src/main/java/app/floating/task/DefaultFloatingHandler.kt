/*
 * Turns an Activity into FloatingActivityData and reopens pages from that data. buildData takes
 * each field from the Activity itself when it implements TitleProvider, LabelProvider,
 * NameProvider or OrderProvider. Otherwise it uses an open fallback method that subclasses can
 * override. push runs a fixed chain of checks before launchForData starts the stored class name.
 * launchConfigured starts the class named by FloatingWindowManager.title.
 */
package app.floating.task

import android.app.Activity
import android.content.Intent
import app.util5.ActivityLauncher
import com.ch999.lib.common.provider.JiujiContextProvider
import com.ch999.lib.view.activity.FloatingActivityData
import floatwindow.FloatingWindowManager

open class DefaultFloatingHandler : FloatingHandler {
    open fun getActivityClassName(activity: Activity): String = activity.javaClass.name
    open fun getActivityTitle(activity: Activity): String = activity.title?.toString() ?: ""
    open fun getActivityLabel(activity: Activity): String? = null
    open fun getDefaultType(activity: Activity): Int = 1
    override fun buildData(activity: Activity?): FloatingActivityData? {
        // A null activity yields null, so no entry is built.
        val real = activity ?: return null
        // A null or empty provider value falls back to the next source; for example,
        // getFloatingTitle() returning "" means activity.title is used.
        val title = (real as? TitleProvider)?.getFloatingTitle().takeIf { !it.isNullOrEmpty() }
            ?: getActivityTitle(real)
        val label = (real as? LabelProvider)?.getLabel().takeIf { !it.isNullOrEmpty() }
            ?: getActivityLabel(real) ?: ""
        val className = (real as? NameProvider)?.getName().takeIf { !it.isNullOrEmpty() }
            ?: getActivityClassName(real)
        val order = (real as? OrderProvider)?.getOrder() ?: getDefaultType(real)
        // The label is joined to the title with no separator, so label "A" and title "Orders" give
        // "AOrders". The last argument is always the real class name, even when NameProvider
        // returns a different one.
        return FloatingActivityData("$label$title", className, order, real.javaClass.name)
    }

    override fun push(data: FloatingActivityData?) {
        // The checks run in this order, and the first match ends the push: the page already
        // showing, an entry TaskFinder treats as exempt, then an existing activity TaskFinder
        // revives. Only when none of them match is a new launch made.
        if (isSameAsCurrent(data)) return
        if (TaskFinder.isFloatingExempt(data)) return
        if (TaskFinder.reviveFloatingActivity(data)) return
        launchForData(data)
    }

    /**
     * 判断当前数据是否与当前页面数据相同，相同则不处理
     */
    open fun isSameAsCurrent(data: FloatingActivityData?): Boolean {
        if (data == null) return false
        val activity = JiujiContextProvider.currentActivity ?: return false

        // The current page is rebuilt with the same buildData rules, so a match depends on
        // FloatingActivityData.equals.
        return data == buildData(activity)
    }

    /**
     * 根据数据跳转对应的页面
     */
    open fun launchForData(data: FloatingActivityData?) {
        val activity = JiujiContextProvider.currentActivity
        // With no foreground activity, the application context is used instead.
        val context = activity ?: JiujiContextProvider.application
        data?.let {
            // Only type 1 is handled. Any other type, null data or a null or empty link starts
            // nothing.
            when (it.type) {
                1 -> {
                    val className = data.link
                    if (!className.isNullOrEmpty()) {
                        val intent = Intent()
                        intent.setClassName(context, className)
                        ActivityLauncher.launch(context, intent)
                    }
                }
            }
        }
    }

    override fun launchConfigured() {
        val className = FloatingWindowManager.title
        if (className != null) {
            val context = JiujiContextProvider.currentActivity
                ?: JiujiContextProvider.application
            val intent = Intent().setClassName(context, className).apply {
                // CLEAR_TOP finishes the activities above an existing instance so that instance
                // comes to the front. NEW_TASK is needed when the context is the application
                // rather than an activity.
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
            }

            ActivityLauncher.launch(context, intent)
        }
    }

}
