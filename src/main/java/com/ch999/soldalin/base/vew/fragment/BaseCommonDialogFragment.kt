/*
 * DialogFragment base that styles its dialog window in onStart from overridable properties:
 * gravity, size, animation, dim amount and cancelability. show tolerates an IllegalStateException,
 * and dismissDialog dismisses while allowing state loss.
 */
package com.ch999.soldalin.base.vew.fragment

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import res.WindowStyleRes

abstract class BaseCommonDialogFragment : DialogFragment() {
    override fun onStart() {
        super.onStart()

        // Returns early while there is no dialog or window. The transparent background replaces
        // the default window background so only the content view shows.
        val dialog = dialog ?: return
        val window = dialog.window ?: return
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // The properties are read on every onStart, so an override may depend on resources or
        // state.
        window.attributes = window.attributes.apply {
            gravity = this@BaseCommonDialogFragment.gravity
            width = this@BaseCommonDialogFragment.width
            height = this@BaseCommonDialogFragment.height
            windowAnimations = this@BaseCommonDialogFragment.windowAnimations
            dimAmount = this@BaseCommonDialogFragment.dimAmount
        }

        // This only ever disables cancelling. When the property is false, the dialog's existing
        // cancel settings are left as they are.
        if (isCancelDisabled) {
            dialog.setCancelable(false)
            dialog.setCanceledOnTouchOutside(false)
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // 忽略 IllegalStateException 异常
        try {
            // 先移除当前 Fragment，再显示
            manager.beginTransaction().remove(this).commit();
            // The remove is committed first so this instance is not added twice. An
            // IllegalStateException, such as one from showing after state is saved, is swallowed
            // and the dialog is simply not shown.
            super.show(manager, tag)
        } catch (ignored: IllegalStateException) {
        }
    }

    /** Dismisses without throwing when the state is already saved, like show ignores it. */
    fun dismissDialog() {
        dismissAllowingStateLoss()
    }

    open val windowAnimations: Int
        get() = WindowStyleRes.dialogAnimation

    open val dimAmount: Float
        get() = 0.5F

    open val gravity: Int
        get() = Gravity.CENTER

    /**
     * Four fifths of the screen width; for example, 1080 pixels gives 1080 * 4 / 5 = 864.
     */
    open val width: Int
        get() = (resources.displayMetrics.widthPixels * 4) / 5

    open val height: Int
        get() = ViewGroup.LayoutParams.WRAP_CONTENT

    open val isCancelDisabled: Boolean
        get() = false
}
