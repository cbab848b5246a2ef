/*
 * Callbacks for picking a keyword and for clearing the search history.
 */
package home.search

interface SearchListener {

    fun onKeywordSelected(keyword: String)

    fun onClearHistory()

}
