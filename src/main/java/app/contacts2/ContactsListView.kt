package app.contacts2

import com.ch999.soldalin.contacts.common.model.data.ContactIntentData
import com.ch999.soldalin.contacts.list.model.data.ContactsDepartmentInfoData

/**
 * A contacts list that department results from the cache are handed to.
 */
interface ContactsListView {
    fun getIntentData(): ContactIntentData?
    fun onDepartmentInfoResult(result: Result<ContactsDepartmentInfoData>)
}
