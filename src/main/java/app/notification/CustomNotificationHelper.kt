package app.notification

import android.content.Context
import i1.t_2

class CustomNotificationHelper : BaseNotificationHelper {
    private val onNotificationBuilderCreated: (t_2.e_2) -> Unit
    override val channelId: String
    override val channelName: String
    override val notificationId: Int

    /**
     * The base constructor reads none of these properties, so assigning them after super(context)
     * is fine.
     */
    constructor(
        context: Context,
        channelId: String,
        channelName: String,
        notificationId: Int,
        onNotificationBuilderCreated: (t_2.e_2) -> Unit
    ) : super(context) {
        this.channelId = channelId
        this.channelName = channelName
        this.notificationId = notificationId
        this.onNotificationBuilderCreated = onNotificationBuilderCreated
    }

    /**
     * The callback runs on every build and every update, so it must be safe to repeat.
     */
    override fun configureBuilder(builder: t_2.e_2) {
        onNotificationBuilderCreated(builder)
    }
}
