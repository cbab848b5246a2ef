/*
 * Records the most recent activity reported as created, started or resumed. It holds that activity
 * through a weak reference, so the tracker does not keep it alive. Pause, stop, save and destroy
 * callbacks leave the recorded value unchanged.
 */
package app.activity

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.lang.ref.WeakReference

object ActivityTracker : Application.ActivityLifecycleCallbacks {

    /**
     * Reads null before any callback has run or once the referenced activity has been garbage
     * collected.
     */
    var activity: Activity? get() = activityRef?.get()
        set(value) { activityRef = WeakReference(value) }
    private var activityRef: WeakReference<Activity?>? = null

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        this.activity = activity
    }

    override fun onActivityStarted(activity: Activity) {
        this.activity = activity
    }

    override fun onActivityResumed(activity: Activity) {
        this.activity = activity
    }

    override fun onActivityPaused(activity: Activity) {

    }

    override fun onActivityStopped(activity: Activity) {

    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

    }

    override fun onActivityDestroyed(activity: Activity) {

    }
}
