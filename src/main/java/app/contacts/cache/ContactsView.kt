package app.contacts.cache

import app.contacts2.ContactsListBase
import app.contacts4.DepartmentInfoSource
import app.contacts4.UserBlockSource

/**
 * Pairs the list state with setters for the two sources it reads from.
 */
interface ContactsView {
    val state: ContactsListBase
    fun setListener(listener: DepartmentInfoSource)
    fun setCallback(callback: UserBlockSource)
}
