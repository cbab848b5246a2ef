/*
 * Callbacks for a typed search, a result item tap and a child-view tap.
 */
package app.core

interface SearchHistoryListener<T> {
    fun onKeywordSearch(keyword: String)

    fun onItemClick(item: T?)

    fun onChildClick(viewId: Int, item: T?)
}
