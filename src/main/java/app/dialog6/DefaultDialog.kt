package app.dialog6

import android.content.Context

/**
 * 默认对话框实现：
 * - 使用标准的 DialogController 落地 DialogParams 的所有配置
 * - 适合绝大多数“直接应用到 Window”的场景
 */
open class DefaultDialog(
    context: Context,
    params: DialogConfig = DialogParams(),
) : BaseDialog(context, params) {
    /**
     * Goes through getParams(), so a subclass override of it decides which params are applied.
     */
    override fun createController(): Controller = DialogController(this, getParams())
}
