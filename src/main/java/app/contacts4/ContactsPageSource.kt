/*
 * Combines a department id with a source yielding department info and its user page.
 */
package app.contacts4

import com.ch999.soldalin.contacts.list.model.data.ContactsDepartmentInfoData
import com.ch999.soldalin.contacts.list.model.data.ContactsUserPageData

interface ContactsPageSource :
    HasDepartId,
    ValueSource<Pair<ContactsDepartmentInfoData, ContactsUserPageData>>
