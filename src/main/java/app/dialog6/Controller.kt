package app.dialog6

/**
 * 显示控制器接口：真正执行“把配置应用到 Dialog”的动作。
 * 常见实现：DialogController（将 DialogParams 应用到 Dialog 的窗口与内容视图）
 */
interface Controller {
    /** 将配置应用到 Dialog 上（内容视图、窗口属性、动画等）。 */
    fun apply()
}
