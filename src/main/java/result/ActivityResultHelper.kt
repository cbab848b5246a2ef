package result

import android.app.Activity

/** Remembers which request a page is waiting for, so one result goes to the step that asked. */
class ActivityResultHelper private constructor(val activity: Activity) {
    var pendingRequest: Int? = null

    /** True once, for the result of the pending request. */
    fun take(requestCode: Int): Boolean {
        if (pendingRequest != requestCode) return false
        pendingRequest = null
        return true
    }

    companion object {
        fun create(activity: Activity) = ActivityResultHelper(activity)
    }
}
