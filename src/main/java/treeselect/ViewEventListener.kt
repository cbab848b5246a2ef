/*
 * Lifecycle, refresh, clear and error callbacks a screen sends its presenter.
 */
package treeselect

interface ViewEventListener<T> {
    fun onStart()
    fun onStop()
    fun onRefresh()
    fun clear()
    fun onError()
}
