/*
 * Wraps an already-built user block and serves it through get(). It can also copy the status
 * fields of a matching staff entry onto a given user record, so the user picks up the status shown
 * in the contacts list.
 */
package app.contacts4

import com.ch999.soldalin.contacts.common.model.data.ContactsUserData
import com.ch999.soldalin.contacts.list.model.data.ContactsUserBlockData

internal class UserBlockHolder(businessData: ContactsUserBlockData) : UserBlockSource {

    private val blockData = businessData

    override fun syncStaffStatus(data: ContactsUserData?): Boolean {
        if (data == null) return false
        // Matching is by staffId and the first match wins. The method returns false, leaving data
        // unchanged, when data or staffList is null or when no entry matches.
        val staff = get().staffList?.firstOrNull {
            it.staffId == data.staffId
        } ?: return false
        // 从通讯录用户列表强制更新状态, 提升时间
        data.lastUpdateTime = System.currentTimeMillis()
        data.workStatus = staff.workStatus
        data.tripTimeDesc = staff.tripTimeDesc
        data.workType = staff.workType
        data.topType = staff.topType
        return true
    }

    override fun get(): ContactsUserBlockData {
        return blockData
    }

}
