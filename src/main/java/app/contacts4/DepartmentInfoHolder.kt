/*
 * Wraps already-built department info so it can be passed as a DepartmentInfoSource; get() always
 * returns that same instance.
 */
package app.contacts4

import com.ch999.soldalin.contacts.list.model.data.ContactsDepartmentInfoData

internal class DepartmentInfoHolder(businessData: ContactsDepartmentInfoData) : DepartmentInfoSource {

    private val departmentInfo = businessData

    override fun get(): ContactsDepartmentInfoData {
        return departmentInfo
    }

}
