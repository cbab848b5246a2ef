/*
 * Holds mutable floating-window settings with default values, with a DefaultFloatingHandler as the
 * default handler.
 */
package app.floating.task

/**
 * FloatingWindow配置类，支持用户自定义
 */
class FloatingConfig {
    var enabled: Boolean = false
    var maxVisibleCount: Int = 10
    var maxStackSize: Int = 5
    var threshold: Float = 0.6f
    var debounceMillis: Long = 500
    var expireMillis: Long = 1000
    var persistent: Boolean = false
    var autoClose: Boolean = false
    var launchClassName: String? = null
    var handler: FloatingHandler = DefaultFloatingHandler()
}
