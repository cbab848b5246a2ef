package helper

import androidx.fragment.app.FragmentActivity
import app.util4.AppUtils

/**
 * What the messages tab does once after the app starts: like the IM message page's first ready
 * (ChatMessageHelper.onReady), it asks for the notification permission that new-message
 * notifications need.
 */
class LaunchHelper {
    companion object {
        fun onFirstResume(activity: FragmentActivity?) {
            AppUtils.checkNotificationPermission(activity)
        }
    }
}
