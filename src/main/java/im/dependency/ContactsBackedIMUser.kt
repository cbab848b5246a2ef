/*
 * Wraps a contacts user as an IM user built from its staff id, name and avatar, keeping the
 * original contact.
 */
package im.dependency

import com.ch999.imoa.chat.common.model.data.user.SimpleIMUserData
import com.ch999.soldalin.contacts.common.model.data.ContactsUserData

class ContactsBackedIMUser(
    user: ContactsUserData
) : SimpleIMUserData(user.staffId, user.staffName, user.avatar) {
    val contactsUser = user
}
