/*
 * Selectable department entry holding its id, search key and source view; selection is kept in a
 * private flag exposed through isSelected.
 */
package app.contacts2

import app.contacts.cache.ContactsView

class SelectableDepartment(
    override val departId: String?,
    override val searchKey: String?,
    private var selected: Boolean,
    override val source: ContactsView?
) : SelectableItem {
    override var isSelected: Boolean
        get() = selected
        set(value) {
            selected = value
        }

    override fun toString() = "departId=$departId, searchKey=$searchKey, isSelect=${isSelected}"
}
