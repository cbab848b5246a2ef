/*
 * Shows short, centered toasts with white text over a background resource, built through
 * ToastUtils on each call.
 */
package app.ui4

import android.graphics.Color
import android.view.Gravity
import com.blankj.utilcode.util.ToastUtils
import ui.base.ResIdsIcons

/**
 * Toast 辅助类
 */
object ToastHelper {
    /**
     * 显示 Toast
     *
     * @param message Toast 消息
     */
    fun showToast(message: String?) {
        // Null or empty messages show nothing.
        if (message.isNullOrEmpty()) {
            return
        }
        ToastUtils.make()
            .setBgResource(ResIdsIcons.thirdIconId)
            .setGravity(Gravity.CENTER, 0, 0)
            .setDurationIsLong(false)
            .setTextColor(Color.parseColor("#ffffff"))
            .show(message)
    }

}
