/*
 * A source of a user block that can also update one user's status from that block.
 */
package app.contacts4

import com.ch999.soldalin.contacts.common.model.data.ContactsUserData
import com.ch999.soldalin.contacts.list.model.data.ContactsUserBlockData

interface UserBlockSource : ValueSource<ContactsUserBlockData> {

    fun syncStaffStatus(data: ContactsUserData?): Boolean

}
