package app.notification

import android.app.Service

/**
 * An update that leaves out the id reuses notificationId, so it replaces the foreground service's
 * notification.
 */
interface NotificationController {

    /**
     * Foreground service need this
     */
    val notificationId: Int

    /**
     * Notification channel id
     */
    val channelId: String

    /**
     * Notification channel name
     */
    val channelName: String

    /**
     * Stops the foreground service and removes this notification
     */
    fun stopForeground(service: Service)

    /**
     * Update notification message
     */
    fun updateNotification(text: CharSequence, id: Int = notificationId)
}
