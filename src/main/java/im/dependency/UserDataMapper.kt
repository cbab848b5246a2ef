/*
 * Converts users in both directions between contacts and IM. toIMUserData wraps the contact and
 * copies its tag as a string. toContactsUserData first unwraps a wrapper, then tries a contact
 * already stored in businessType; otherwise it builds a minimal contact from id, name and avatar
 * and stores that contact in businessType.
 */
package im.dependency

import com.ch999.imoa.chat.common.model.data.user.IMConversationAsUserData
import com.ch999.imoa.chat.common.model.data.user.IMUserData
import com.ch999.soldalin.contacts.common.model.data.ContactsUserData

object UserDataMapper {

    fun toIMUserData(user: ContactsUserData): IMUserData {
        val data = ContactsBackedIMUser(user)
        data.tag = user.tag.toString()
        return data
    }

    fun ContactsUserData.convertToIMUser(): IMUserData = toIMUserData(this)

    fun toContactsUserData(user: IMUserData): ContactsUserData {
        if (user is ContactsBackedIMUser) {
            return user.contactsUser
        }
        val businessType = user.businessType
        if (businessType is ContactsUserData) {
            return businessType
        }
        val old = ContactsUserData(
            user.id,
            user.name,
            user.avatar, null, null, null, null,
            null, null, null, null, null, null, 0
        )
        if (user is IMConversationAsUserData) {
            // When a conversation stands in for a user, the contact is marked as a group if it is
            // any group chat.
            old.isGroup = user.conversation.typeIsAnyGroupChat
        }
        // Keep the converted contact on the user so later calls reuse it
        user.businessType = old
        return old
    }

    fun copyTag(src: IMUserData, dst: ContactsUserData) {
        dst.tag = src.tag
    }
}
