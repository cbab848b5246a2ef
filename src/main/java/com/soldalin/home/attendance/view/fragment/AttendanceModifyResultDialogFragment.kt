/*
 * Shows the result of a clock-in modification as a dialog over whatever activity is current.
 * show() builds the fragment with the data and the callback. The dialog itself comes from
 * createDialogConfig, which wraps them in an AttendanceModifyDialog. onCreate runs before that and
 * closes any instance that has no data.
 */
package com.soldalin.home.attendance.view.fragment

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.ch999.lib.common.provider.JiujiContextProvider
import com.ch999.lib.view.dialog.fragment.BaseDialogFragment
import com.soldalin.home.attendance.model.data.ClockModifyResultData
import app.attendance.calendar.ApplyCallback
import app.attendance.AttendanceModifyDialog
import app.dialog6.DialogConfig

/**
 * The defaults give the no-argument constructor the system restores with; the data and callback
 * stay with the old screen, so a restored dialog closes itself in onCreate.
 */
class AttendanceModifyResultDialogFragment(private val clockData: ClockModifyResultData? = null, private val resultCallback: ApplyCallback? = null) : BaseDialogFragment() {

    companion object {
        fun show(data: ClockModifyResultData?, callback: ApplyCallback) {
            // With null data, nothing is shown.
            data ?: return
            val activity = JiujiContextProvider.getCurrentActivity()
            // supportFragmentManager needs a FragmentActivity, so any other current activity makes
            // the call do nothing.
            if (activity !is FragmentActivity) return
            AttendanceModifyResultDialogFragment(
                data,
                callback
            ).show(activity.supportFragmentManager, "")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (clockData == null) {
            // Turning showsDialog off stops DialogFragment from creating a dialog window for this
            // empty instance while it dismisses itself.
            showsDialog = false
            dismissAllowingStateLoss()
        }
    }

    override fun createDialogConfig(context: Context): DialogConfig {

        // show() always passes both values, and instances without data are dismissed in onCreate.
        return AttendanceModifyDialog(context, this, clockData!!, resultCallback!!)
    }
}
