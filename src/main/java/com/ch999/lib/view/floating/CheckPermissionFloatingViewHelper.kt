/*
 * Shows a floating view only when the app may draw overlays. If it may not, it asks the user in a
 * two-button dialog on the current activity to open the system overlay-permission page. The
 * awaitingPermission flag connects that request to the user's return from settings. The flag is
 * set after the settings page is launched. A lifecycle observer's onResume then calls
 * checkPendingPermission, which clears the flag and shows the view only if permission is now
 * granted. Start with checkPermission, because checkPendingPermission does nothing unless a
 * request is pending.
 */
package com.ch999.lib.view.floating

import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.Settings
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.util5.ActivityLauncher
import com.ch999.lib.common.provider.JiujiContextProvider
import dialog.DefaultDialogHelper

open class CheckPermissionFloatingViewHelper(private val context: Context) {
    /**
     * True only between launching the settings page and the next checkPendingPermission call, so
     * ordinary resumes never show the view.
     */
    private var awaitingPermission = false

    open fun checkPermission(){
        if(canDrawOverlays()){
            // 权限已授予
            showFloatingView()
        }else{
            onPermissionDenied()
        }
    }

    fun checkPendingPermission() {
        if (awaitingPermission) {
            // Cleared before the check, so if the user still denies permission, later resumes do
            // not retry and checkPermission must be called again.
            awaitingPermission = false
            if (canDrawOverlays()) {
                showFloatingView()
            }
        }
    }


    /**
     * 权限是否已被授予，是否可以进行绘制
     */
    open fun canDrawOverlays(): Boolean {
        // 6.0 以下无需申请权限
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Settings.canDrawOverlays(context)
        } else {
            // Below API 23 the overlay permission is granted at install time.
            true
        }
    }

    /**
     * 请求悬浮窗权限（安卓6.0+）
     */
    open fun onPermissionDenied() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val topActivity = JiujiContextProvider.getCurrentActivity()
            // With no current activity nothing happens and awaitingPermission stays false.
            if(topActivity != null){
                DefaultDialogHelper.instance.showDialogWithTwoButtons(
                    topActivity,
                    "需要对应权限才能使用浮窗，点击“确认”去开启"
                ) {
                    val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION).apply {
                        // The package URI opens this app's own permission page instead of the list
                        // of all apps.
                        data = android.net.Uri.parse("package:${topActivity.packageName}")
                    }
                    ActivityLauncher.startActivity(topActivity, intent)
                    // Other activities get no observer, so checkPendingPermission only runs if
                    // some other code calls it.
                    if(topActivity is LifecycleOwner){
                        val observer: DefaultLifecycleObserver =
                            object : DefaultLifecycleObserver {
                                override fun onCreate(owner: LifecycleOwner) {

                                }

                                override fun onStart(owner: LifecycleOwner) {
                                }

                                override fun onResume(owner: LifecycleOwner) {
                                    // addObserver replays events up to the activity's current
                                    // state, so this can run at once while the flag is still
                                    // false. The check keeps the observer registered until the
                                    // real return from settings.
                                    if (awaitingPermission) {
                                        checkPendingPermission()
                                        // Removed after the one pending check, so later resumes do
                                        // nothing.
                                        owner.lifecycle.removeObserver(this)
                                    }
                                }

                                override fun onPause(owner: LifecycleOwner) {
                                }

                                override fun onStop(owner: LifecycleOwner) {
                                }

                                override fun onDestroy(owner: LifecycleOwner) {
                                    // Also removed if the activity is destroyed before the user
                                    // returns.
                                    owner.lifecycle.removeObserver(this)
                                }
                            }
                        topActivity.lifecycle.addObserver(observer)
                    }
                    // Set after addObserver, so the immediately replayed onResume is ignored.
                    awaitingPermission = true
                }
            }
        }
    }

    open fun showFloatingView(){
        throw NullPointerException()
    }
}
