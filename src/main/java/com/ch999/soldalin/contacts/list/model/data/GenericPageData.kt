/*
 * Generic paged result; outside code can set only current and records.
 */
package com.ch999.soldalin.contacts.list.model.data

open class GenericPageData<T> : PageData {
    var current = 0
    var pages = 0
        private set
    var records: List<T>? = null
    var size = 0
        private set
    var total = 0
        private set

    override fun getCurrentPage() = current
    /**
     * With current 3 and pages 3 this is true; pages 0 makes every page last.
     */
    override fun isLastPage() = current >= pages
}
