/*
 * Treats a value as a match only if it is a Dismissible whose canDismiss() returns true.
 */
package floatwindow

interface FloatingFilter {
    /**
     * 检查传递的组件是否应该被悬浮窗接住
     */
    object Checker {

        fun matches(any: Any?): Boolean {
            return if (any is Dismissible) {
                any.canDismiss()
            } else {
                false
            }
        }
    }

    companion object {
        val checker = Checker
    }
}
