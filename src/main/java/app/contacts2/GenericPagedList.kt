/*
 * Paged loader whose pages carry items of T, collected into items.
 */
package app.contacts2

import com.ch999.soldalin.contacts.list.model.data.GenericPageData

abstract class GenericPagedList<T> : PagedLoader<GenericPageData<T>>() {
    val items = mutableListOf<T>()
}
