/*
 * Checks whether the app's notifications are enabled and, if not, asks for the notification
 * permission through PermissionRequestDialog under id 4102. The caller's callback gets one result
 * either way, and tryShowDialog reports whether it started a request.
 */
package ui.permission

import android.app.Activity
import androidx.core.app.NotificationManagerCompat
import app.permission.PermissionHelper

object PermissionChecker {

    private const val POST_NOTIFICATIONS_ID = 4102

    /**
     * 检查并请求通知权限
     * @param activity 当前Activity
     * @param callback 最终的权限结果回调（是否授权）
     */
    fun checkAndRequest(activity: Activity, callback: (Boolean) -> Unit) {
        // 1. 检查通知是否已开启：若已开启，直接回调 true。
        val hasPermission = NotificationManagerCompat.from(activity).areNotificationsEnabled()
        if (hasPermission) {
            callback(true)
            return
        }
        // When no request is started, the callback gets hasPermission, which is false here because
        // the enabled case already returned.
        if (!tryShowDialog(activity) { granted ->
                callback(granted)
            }){
            // 2. 无法弹出权限请求对话框时，直接回调当前结果
            callback(hasPermission)
        }
    }

    fun tryShowDialog(activity: Activity, callback: (Boolean) -> Unit) : Boolean {
        // 仅在 PermissionHelper 检查通过时才发起请求
        if (with(PermissionHelper) { activity.targetsAndroid13() }) {
            // 显示权限说明并请求通知权限
            val permissionDialog = PermissionRequestDialog(activity)
            // The dialog reports the user's answer to callback later, after the permission result
            // arrives; true is returned before that happens.
            permissionDialog.requestByIdBoolean(POST_NOTIFICATIONS_ID, callback)
            return true
        }
        return false
    }
}
