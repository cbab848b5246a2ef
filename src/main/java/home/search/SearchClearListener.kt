/*
 * A single-method callback fired when a search is cleared, usable as a Kotlin lambda.
 */
package home.search

fun interface SearchClearListener {

    fun onSearchCleared()

}
