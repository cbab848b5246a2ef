/*
 * Declares one callback that takes a String value and a Boolean flag.
 */
package app.callback

/**
 * 值改变监听器
 */
interface ValueChangeListener {
    fun onValueChanged(value: String, b: Boolean)
}
