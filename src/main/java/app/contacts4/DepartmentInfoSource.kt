/*
 * A ValueSource that yields department info, so it can be required by type.
 */
package app.contacts4

import com.ch999.soldalin.contacts.list.model.data.ContactsDepartmentInfoData

interface DepartmentInfoSource : ValueSource<ContactsDepartmentInfoData>
