/*
 * Tree selection variant that is notified when its dialog is dismissed.
 */
package app.select

interface DismissableTreeSelect<T> : TreeSelectOperations<T> {

    /**
     * 当对话框消失时调用。
     * @return 是否继续执行后续操作
     */
    fun onDismiss(): Boolean
}
