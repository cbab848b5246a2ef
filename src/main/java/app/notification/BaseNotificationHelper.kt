/*
 * Builds notifications for a foreground service, then starts, updates and stops it through a
 * lazily fetched NotificationManager. Each build first makes the channel at most once. It then
 * creates a builder for channelId and lets the subclass configure it. Updates also set the content
 * text and post under the given id. Subclasses supply channelId, channelName, notificationId and
 * configureBuilder.
 */
package app.notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A base class, that you can define your notification and foreground service
 */
abstract class BaseNotificationHelper(protected val context: Context) : NotificationController {
    /**
     * Fetched on first use; if the service is missing or of another type the value is null, and
     * channel creation and notify calls are then skipped.
     */
    private val notificationManagerLazy = lazy {
        context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
    }

    val notificationManager: NotificationManager?
        get() = notificationManagerLazy.value

    val channelCreated = AtomicBoolean(false)

    /**
     * Creates the notification channel once, on Android O and above.
     */
    protected open fun createChannelIfNeeded() {
        // getAndSet checks and marks in one atomic step, so concurrent callers attempt channel
        // creation only once.
        if (channelCreated.getAndSet(true)) return

        // Channels exist only from API 26 (O); below it the flag is still set and nothing else
        // happens.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                channelId,
                channelName,
                NotificationManager.IMPORTANCE_HIGH
            ).apply {
                lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            }
            notificationManager?.createNotificationChannel(channel)
        }
    }

    /**
     * Lets the subclass configure the builder before the notification is built
     */
    protected abstract fun configureBuilder(builder: NotificationCompat.Builder)

    /**
     * use this at first time start foreground service
     * and use this for Android O to create Channel
     */
    protected open fun buildNotification(): Notification {
        createChannelIfNeeded()
        val builder = createBuilder()
        configureBuilder(builder)
        return builder.build()
    }

    /**
     * Rebuilds the whole notification, then overrides its text; passing another id posts a
     * separate notification.
     */
    override fun updateNotification(text: CharSequence, id: Int) {
        createChannelIfNeeded()
        val builder = createBuilder()
        configureBuilder(builder)
        builder.setContentText(text)
        val build = builder.build()
        notificationManager?.notify(id, build)
    }

    override fun stopForeground(service: Service) {
        // From API 24 (N) the flag constant is used; older versions take the boolean, where true
        // removes the notification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            service.stopForeground(Service.STOP_FOREGROUND_REMOVE)
        } else {
            service.stopForeground(true)
        }
    }

    protected open fun createBuilder(): NotificationCompat.Builder {
        return NotificationCompat.Builder(context, channelId)
    }

    open fun startForeground(service: Service, fgsType: Int) {
        val notification = buildNotification()
        // API 29 (Q) and up pass the service type; older versions ignore fgsType.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            service.startForeground(notificationId, notification, fgsType)
        } else {
            @Suppress("DEPRECATION")
            service.startForeground(notificationId, notification)
        }
    }
}
