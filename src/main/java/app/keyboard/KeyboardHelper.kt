/*
 * Shows and hides the soft keyboard through the system InputMethodManager. Every entry point
 * accepts null and quietly does nothing in that case.
 */
package app.keyboard

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * 键盘工具类
 */
object KeyboardHelper {
    /**
     * 获取 [context] 的 [InputMethodManager]
     */
    fun getInputMethodManager(context: Context?): InputMethodManager? =
        context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager

    /**
     * 隐藏 [activity] 的输入法
     */
    fun hideKeyboard(activity: Activity?) {
        // This works only on the view that currently has focus. If the activity has no focused
        // view, nothing is hidden.
        hideSoftInput(activity?.currentFocus)
    }

    /**
     * 隐藏 [View] 的输入法
     */
    fun hideSoftInput(view: View?) {
        if (view == null) return
        getInputMethodManager(view.context)?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * 让 [view] 获取焦点，并且显示输入法
     */
    fun showSoftInput(view: View?) {
        if (view == null) return
        // The keyboard is requested only when the view actually takes focus. A view that is not
        // focusable never opens it.
        if (view.requestFocus()) {
            getInputMethodManager(view.context)?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    /**
     * 延迟 [delay] 毫秒让 [view] 获取焦点，并且显示输入法
     */
    fun showSoftInputDelayed(view: View?, delay: Long = 100L) {
        // The call is posted to the view's own message queue, so it runs after the delay and only
        // if the view is not null.
        view?.postDelayed({ showSoftInput(view) }, delay)
    }
}
