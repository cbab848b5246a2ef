package app.contacts2

import com.ch999.soldalin.contacts.common.model.data.ContactsUserData

/**
 * Notified with the selected user and its position. isSelectable reports whether selection
 * applies.
 */
interface UserSelectListener {
    val isSelectable: Boolean

    fun onSelected(user: ContactsUserData, position: Int)
}
