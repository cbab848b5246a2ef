/*
 * Posts app-update download notifications on a low-importance channel whose id is the app's
 * package name. Construction registers that channel on Android O and later. showNotification then
 * rebuilds the notification on each call and posts it under the fixed id 100, so every call
 * replaces the previous one, and showProgress cancels that same id.
 */
package app.update

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.upgrade.NotificationIcons
import com.blankj.utilcode.util.AppUtils
import com.ch999.upgrade.JiujiUpgradeActivity
import com.ch999.upgrade.entity.UpdateBean

class UpdateNotifier(private val context: Context) {
    private val channelIdLazy = lazy { AppUtils.getAppPackageName() }
    /**
     * Shared by notify and cancel, so showProgress removes whatever showNotification posted.
     */
    private val notifyId: Int = 100
    private var notificationBuilder: NotificationCompat.Builder? = null

    init {
        createNotificationChannel2()
        initState()
    }


    /**
     * Creates a builder if none exists yet, then cancels the posted notification; it never posts
     * one itself.
     */
    fun showProgress() {
        if (notificationBuilder == null) {
            notificationBuilder = NotificationCompat.Builder(context, getChannelId())
        }

        if (notificationBuilder != null){
            NotificationManagerCompat.from(context).cancel(notifyId)
        }

    }

    fun initState() {
    }

    fun createNotificationChannel2() {
        // NotificationChannel exists only from API 26. Creating it again with the same id on each
        // construction does not duplicate it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel =  NotificationChannel(
                getChannelId(),
                "App更新",
                NotificationManager.IMPORTANCE_LOW
            )
            channel.description = "App更新"
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }
    }


    /**
     * Targets the upgrade activity with optional install_path and update_data extras. Request code
     * 0 with FLAG_UPDATE_CURRENT makes every call reuse one PendingIntent and overwrite its
     * extras.
     */
    fun createPendingIntent(installPath: String?, updateBean: UpdateBean?): PendingIntent {
        val intent = Intent(context, JiujiUpgradeActivity::class.java)
        if (!installPath.isNullOrEmpty()) {
            intent.putExtra("install_path", installPath)
        }
        updateBean?.let { intent.putExtra("update_data", it) }
        // The context may not be an activity, and starting an activity from it needs a new task.
        intent.flags = (Intent.FLAG_ACTIVITY_NEW_TASK)
        return PendingIntent.getActivity(
            context,
            0,
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
    }


    fun getChannelId() = channelIdLazy.value
    fun showNotification(
        des: String = "下载进度", progress: Int = 0,
        ongoing: Boolean = false, installPath: String? = null, bean: UpdateBean? = null,
    ) {
        val title = AppNameProvider.getAppName(context) ?: "更新"
        notificationBuilder = NotificationCompat.Builder(context, getChannelId())
            .setSmallIcon(NotificationIcons.smallIcon)
            .setContentTitle(title)
            .setContentText(des)
            .setContentIntent(if (ongoing) {
                createPendingIntent(installPath, bean)
            } else {
                null
            })
            .setPriority(NotificationCompat.PRIORITY_LOW)
            .setProgress(100, progress, false)
            .setAutoCancel(ongoing)

        notificationBuilder?.let {

            NotificationManagerCompat.from(context).notify(notifyId, it.build())
        }

    }

}
