/*
 * Defines the callbacks the statistics layer drives: activity and fragment resumes, activity
 * stops, clicks, and a direct reportEvent. Each event callback carries optional type, id, name,
 * extra payload and a force flag. The force flag is passed through to the reporter.
 */
package app.statistics3

import android.app.Activity
import androidx.fragment.app.Fragment
import com.ch999.lib.statistics.model.data.StatisticsEventData

interface StatisticsTracker {
    fun onActivityResumed(
        activity: Activity,
        params: Map<String, String>?,
        eventType: String?,
        eventId: String?,
        eventName: String?,
        extra: Any?,
        isForce: Boolean
    )

    fun onActivityStopped(activity: Activity)

    fun onFragmentResumed(
        fragment: Fragment,
        params: Map<String, String>?,
        eventType: String?,
        eventId: String?,
        eventName: String?,
        extra: Any?,
        isForce: Boolean
    )

    fun onClickEvent(eventType: String?, eventId: String?, eventName: String?, extra: Any?, isForce: Boolean)

    /**
     * Takes an already-built record; the default implementation maps it and then reports it with
     * the given force flag.
     */
    fun reportEvent(data: StatisticsEventData, isForce: Boolean)
}
