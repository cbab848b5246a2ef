package com.ch999.soldalin.base.utils

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import app.permission.PermissionPageManager

/** Dialogs shared by the base utilities. */
object SoldalinUITools {

    /**
     * Tells the user that a permission is off ([messageRes] says which) and offers the app's
     * settings page, where it can be switched on by hand.
     */
    @JvmStatic
    fun showServiceDialog(activity: Activity, messageRes: Int) {
        if (activity.isFinishing) return
        AlertDialog.Builder(activity)
            .setMessage(messageRes)
            .setNegativeButton(android.R.string.cancel, null)
            .setPositiveButton(android.R.string.ok) { _, _ -> PermissionPageManager(activity).openAppSettings() }
            .show()
    }
}
