package app.dialog6

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.Window

/**
 * 自定义对话框基类
 *
 * 关键点：
 * - 保存 DialogParams（规格/配置容器）
 * - 延迟创建 Controller（此时 dialog 已创建好，避免在 super() 前访问 this）
 * - 在 onCreate 中通过 Controller 将配置应用到 dialog
 */
abstract class BaseDialog(
    context: Context,
    private val params: DialogConfig
) : Dialog(context, params.getThemeResId()) {

    init {
        // Must run before any content is added. applyTo calls setContentView later, in onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
    }

    // 延迟创建 Controller：第一次访问时才构造，确保 this 已可用
    private val controllerLazy: Lazy<Controller> = lazy { createController() }

    /** 子类返回自己的 Controller 实现（例如 DialogController 或更高级的装饰器） */
    abstract fun createController(): Controller

    /** 对外暴露参数容器 */
    open fun getParams(): DialogConfig = params

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 统一应用：通过 Controller 将内容/窗口/动画一次性应用到 dialog
        getController().apply()

    }

    /**
     * 获取内容根视图：
     * - 返回 Dialog 的 window.decorView，window 为 null 时返回 null
     */
    fun getContentRoot(): View? = window?.decorView

    /** 获取（或首次创建）Controller */
    fun getController(): Controller = controllerLazy.value
}
