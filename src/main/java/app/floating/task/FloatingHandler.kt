/*
 * Defines the contract for building floating data from an Activity, pushing that data and
 * launching the configured page.
 */
package app.floating.task

import android.app.Activity
import com.ch999.lib.view.activity.FloatingActivityData

interface FloatingHandler {
    fun buildData(activity: Activity?): FloatingActivityData?
    fun push(data: FloatingActivityData?)
    fun launchConfigured()
}
