/*
 * Finishes activities in the order the utility library lists them, stopping at the first whose
 * class name contains the given text, so that activity and any listed after it stay open.
 */
package app.ui2

object ActivityUtils {
    fun finishActivitiesUntil(activityName: String) {
        val activityList = com.blankj.utilcode.util.ActivityUtils.getActivityList()
        for (activity in activityList) {
            if (activity.localClassName.contains(activityName)) break
            activity.finish()
        }
    }
    
    fun finishActivitiesExcept(activityName: String, exceptActivityName: String) {
        val activityList = com.blankj.utilcode.util.ActivityUtils.getActivityList()
        for (activity in activityList) {
            // This check runs before the stop test, so an activity matching both names is kept and
            // the loop goes on past it.
            if (activity.localClassName.contains(exceptActivityName)) continue
            if (activity.localClassName.contains(activityName)) break
            activity.finish()
        }
    }
}
