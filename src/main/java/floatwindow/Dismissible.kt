/*
 * Marks objects that say whether they may be dismissed.
 */
package floatwindow

/**
 * 可以被销毁的对象
 */
interface Dismissible {
    fun canDismiss(): Boolean
}
