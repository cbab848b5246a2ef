package app.dialog6

import android.app.Dialog

/**
 * 标准对话框控制器：
 * 将 DialogParams 中声明的内容（布局/自定义 View）、尺寸、对齐、动画、背景透明等
 * 一次性应用到 Dialog 对象上。
 */
open class DialogController(
    val dialog: Dialog,
    val params: DialogConfig
) : Controller {
    /**
     * Called from BaseDialog.onCreate, so the dialog already exists.
     */
    override fun apply() {
        // 直接委托给参数对象的统一应用逻辑
        params.applyTo(dialog)
    }
}
