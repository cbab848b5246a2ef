/*
 * Reports whether the app may post notifications through a callback. On Android 13 and up, when
 * notifications are off, it first creates a default channel and defers the report until the
 * activity resumes again. ensureNotificationChannel returns true only when it has taken over the
 * report, so the caller must then skip its own callback.
 */
package com.ch999.baseres.permission

import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

object JiujiNotificationPermissionUtil {
    /**
     * Calls checkedEvent at most once. It passes true when notifications are enabled and false
     * when they are off and no channel was created; otherwise the resume observer reports later.
     */
    fun checkNotificationPermission(
        activity: FragmentActivity,
        checkedEvent: (allow:Boolean) -> Unit
    ) {
        val notificationManagerCompat = NotificationManagerCompat.from(activity)
        // 判断通知管理器是否支持通知操作
        val hasNotificationEnable = notificationManagerCompat.areNotificationsEnabled()
        if (hasNotificationEnable){
            checkedEvent.invoke(hasNotificationEnable)
            return
        }else{
            // A true result means the observer will report later, so returning here avoids an
            // early false.
            if (ensureNotificationChannel(activity,checkedEvent)){
                return
            }
            checkedEvent.invoke(hasNotificationEnable)
        }
    }

    fun ensureNotificationChannel(
        activity: FragmentActivity,
        checkedEvent: (allow:Boolean) -> Unit
    ): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            activity.apply {
                val notificationManager = getSystemService(NotificationManager::class.java)
                // The channel id is the package name; when a channel with that id exists, the
                // caller reports false right away.
                val thm= notificationManager.getNotificationChannel(packageName)
                // 渠道已存在则不再处理
                if (thm!=null){
                    return false
                }
                // 页面再次可见时回调通知权限状态
                lifecycle.addObserver(object : LifecycleObserver {
                    // Adding an observer replays events up to the current state, so an already
                    // resumed activity gets ON_RESUME at once. This flag skips that replay.
                    private var firstResume = true

                    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
                    fun onResume() {
                        if (!firstResume) {
                            val notificationManagerCompat = NotificationManagerCompat.from(activity)
                            // 判断通知管理器是否支持通知操作
                            val granted = notificationManagerCompat.areNotificationsEnabled()
                            checkedEvent.invoke(granted)
                            // Unregistering keeps this to one report per registration.
                            lifecycle.removeObserver(this)
                        }
                        firstResume = false
                    }
                })

                val channel = NotificationChannel(
                    packageName,
                    "普通",
                    NotificationManager.IMPORTANCE_DEFAULT
                )
                channel.description = "通知栏、状态栏"
                notificationManager.createNotificationChannel(channel)

                return true
            }
        } else {
            return false
        }
    }
}
