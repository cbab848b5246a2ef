/*
 * Base for loading page by page: subclasses implement loadPage, and the helpers set current before
 * calling it.
 */
package app.contacts2

import com.ch999.soldalin.contacts.list.model.data.PageData

abstract class PagedLoader<D : PageData> {
    open var current = 0
    open var pageCount = 0

    // page index starts from 1
    abstract fun loadPage(page: Int)

    /**
     * Requests page pageCount + 1, so pageCount must hold the last loaded page; after page 2,
     * current becomes 3.
     */
    open fun loadNextPage() {
        current = pageCount + 1
        loadPage(current)
    }

    open fun loadFirstPage() {
        current = 1
        loadPage(current)
    }
}
