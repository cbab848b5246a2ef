package app.contacts2

import com.ch999.soldalin.contacts.common.model.data.ContactsUserData

/**
 * Notified with the selected user (null for an action entry such as the frequent contacts one) and its position. isSelectable reports whether selection
 * applies.
 */
interface UserSelectListener {
    fun isSelectable(): Boolean

    fun onSelected(user: ContactsUserData?, position: Int)
}
