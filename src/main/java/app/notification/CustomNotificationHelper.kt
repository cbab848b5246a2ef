/*
 * Takes the channel id, channel name and notification id as constructor values. It hands each
 * fresh builder to a lambda from the caller, so a helper can be configured without a subclass.
 */
package app.notification

import android.content.Context
import androidx.core.app.NotificationCompat

class CustomNotificationHelper : BaseNotificationHelper {
    private val onNotificationBuilderCreated: (NotificationCompat.Builder) -> Unit
    override val channelId: String
    override val channelName: String
    override val notificationId: Int

    constructor(
        context: Context,
        channelId: String,
        channelName: String,
        notificationId: Int,
        onNotificationBuilderCreated: (NotificationCompat.Builder) -> Unit
    ) : super(context) {
        this.channelId = channelId
        this.channelName = channelName
        this.notificationId = notificationId
        this.onNotificationBuilderCreated = onNotificationBuilderCreated
    }

    /**
     * Runs on every build and update, so the lambda must set up the full notification each time.
     */
    override fun configureBuilder(builder: NotificationCompat.Builder) {
        onNotificationBuilderCreated(builder)
    }
}
