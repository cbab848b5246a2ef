package app.contacts.listener

import com.ch999.soldalin.contacts.list.model.data.ContactsUserItemData

/**
 * Told when a person row of the contacts list is clicked.
 */
interface OnContactPersonListener {
    fun onUserItemClick(item: ContactsUserItemData)
}
