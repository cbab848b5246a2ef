/*
 * Finishes live activities, in the order the activity list returns them, up to and including the
 * first one whose local class name contains the given text.
 */
package app.core

import android.app.Activity
import com.blankj.utilcode.util.ActivityUtils

object ActivityFinisher {
    /**
     * Set while a run is in progress so that another call returns at once; the finally block
     * resets it even if finish() throws.
     */
    @Volatile
    private var finishing = false

    fun finishActivitiesNamed(activityName: String) {
        if (activityName.isBlank() || finishing) return
        val activities = ActivityUtils.getActivityList()
        // The loop walks a copy, so finishing activities cannot change the list being iterated.
        val activitiesCopy = ArrayList<Activity>(activities)
        val hasMatch = activitiesCopy.any { it.localClassName.contains(activityName) }
        if (!hasMatch) return
        finishing = true
        try {
            for (activity in activitiesCopy) {
                if (!activity.isDestroyed && !activity.isFinishing) {
                    activity.finish()
                    if (activity.localClassName.contains(activityName)) {
                        break
                    }
                }
            }
        } finally {
            finishing = false
        }
    }
}
