/*
 * A ValueSource that yields contact detail data, as UserDetailResult does.
 */
package app.contacts4

import com.ch999.soldalin.contacts.detail.model.data.ContactsDetailData

interface DetailSource : ValueSource<ContactsDetailData>
