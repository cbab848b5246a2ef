package app.contacts.cache

import app.contacts2.ContactsListView
import app.contacts4.DepartmentInfoSource
import app.contacts4.UserBlockSource

/**
 * Pairs the list state with setters for the two sources it reads from.
 */
interface ContactsView {
    /** The list the cache's results go to; null once none is attached. */
    fun getListHost(): ContactsListView?
    val state: ContactsListView? get() = getListHost()
    fun setListener(listener: DepartmentInfoSource)
    fun setCallback(callback: UserBlockSource)
}
