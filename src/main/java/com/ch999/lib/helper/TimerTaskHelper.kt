/*
 * Runs a task repeatedly through a java.util.Timer, first after firstDelay and then every interval
 * milliseconds, handing each tick to AppExecutor.postOnMain. Each start replaces any running
 * timer, and the owner's destruction cancels it.
 */
package com.ch999.lib.helper

import android.os.SystemClock
import androidx.lifecycle.LifecycleOwner
import executor2.AppExecutor
import java.util.Timer
import java.util.TimerTask

class TimerTaskHelper(
    lifecycleOwner: LifecycleOwner,
    private val interval:Long,
    private val firstDelay:Long = 0L,
    private val task:Runnable
): BaseLifecycleHelper(lifecycleOwner) {
    private var timer: Timer? = null
    private var startTime: Long? = null
    fun cancel(){
        timer?.cancel()
        timer = null
        startTime = null
    }
    /**
     * Milliseconds since the last start, or 0 when no timer is running.
     */
    val elapsedTime: Long get() = startTime?.let { SystemClock.elapsedRealtime() - it } ?: 0
    fun start(){
        onFinish()
        // Cancelling first keeps at most one timer alive when start is called repeatedly.
        cancel()

        val newTimer = Timer()
        newTimer.schedule(object:TimerTask(){
            override fun run() {
                AppExecutor.postOnMain {
                    task.run()
                }
            }
        },firstDelay,interval)
        startTime = SystemClock.elapsedRealtime()
        timer = newTimer
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        cancel()
    }
}
