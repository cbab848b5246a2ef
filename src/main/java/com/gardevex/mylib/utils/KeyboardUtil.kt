package com.gardevex.mylib.utils

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager

/**
 * Watches the soft keyboard of an activity through its content view's visible frame: a frame
 * shorter than the root view by more than a fifth of it counts as the keyboard shown. One listener
 * at a time; observing again replaces the previous one.
 */
class KeyboardUtil {

    interface OnSoftKeyboardChangeListener {
        fun onSoftKeyBoardChange(softKeybardHeight: Int, visible: Boolean)
    }

    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    fun observeSoftKeyboard(activity: Activity, listener: OnSoftKeyboardChangeListener) {
        removeGlobalOnLayoutListener(activity)
        val decorView = activity.window.decorView
        var lastVisible: Boolean? = null
        val globalListener = ViewTreeObserver.OnGlobalLayoutListener {
            val frame = Rect()
            decorView.getWindowVisibleDisplayFrame(frame)
            val rootHeight = decorView.rootView.height
            val keyboardHeight = rootHeight - frame.bottom
            val visible = keyboardHeight > rootHeight / 5
            // only changes are reported
            if (visible != lastVisible) {
                lastVisible = visible
                listener.onSoftKeyBoardChange(if (visible) keyboardHeight else 0, visible)
            }
        }
        layoutListener = globalListener
        decorView.viewTreeObserver.addOnGlobalLayoutListener(globalListener)
    }

    fun removeGlobalOnLayoutListener(activity: Activity) {
        layoutListener?.let { activity.window.decorView.viewTreeObserver.removeOnGlobalLayoutListener(it) }
        layoutListener = null
    }

    companion object {
        @JvmStatic
        fun hideKeyboard(context: Context?, view: View) {
            val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }
}
