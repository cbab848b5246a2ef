/*
 * Callback contract that receives the list of floating activity data once it is ready.
 */
package app.floating.task

import com.ch999.lib.view.activity.FloatingActivityData

interface FloatingDataListener {
    fun onFloatingDataReady(data: List<FloatingActivityData>)
}
