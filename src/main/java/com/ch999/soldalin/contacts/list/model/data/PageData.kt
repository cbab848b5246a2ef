/*
 * Contract letting paging code read the current page and detect the end.
 */
package com.ch999.soldalin.contacts.list.model.data

interface PageData {
    fun getCurrentPage(): Int
    fun isLastPage(): Boolean
}
