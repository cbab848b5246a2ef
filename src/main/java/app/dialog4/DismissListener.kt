/*
 * Passed to MonthAdapter; DialogPresenter answers it by refreshing the list, the tab and the OK
 * alpha.
 */
package app.dialog4

/**
 * 选中项变化时的监听
 */
interface DismissListener {
    fun onDismissRequested()
}
