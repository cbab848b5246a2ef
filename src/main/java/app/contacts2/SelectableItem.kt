/*
 * Common shape for items with a department id, search key, source and selection flag.
 */
package app.contacts2

import app.contacts.cache.ContactsView

interface SelectableItem {
    val departId: String?
    val searchKey: String?
    val source: ContactsView?
    var isSelected: Boolean
}
