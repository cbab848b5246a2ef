/*
 * Holds one page of contacts grouped into staff blocks, plus an optional empty-state flag.
 */
package com.ch999.soldalin.contacts.list.model.data

import com.ch999.soldalin.contacts.common.model.data.ContactsUserData

/**
 * 联系人分页数据
 */
data class ContactsUserPageData(
    /** 是否显示空状态 */
    val showEmpty: Boolean?,
    /** 联系人信息 */
    val staffBlocks: List<ContactsUserBlockData>?,
) {
    /**
     * Null blocks or null staff lists count as zero, so the result is never negative.
     */
    fun getUserCount(): Int {
        var total = 0
        staffBlocks?.forEach {
            total += it.staffList?.size ?: 0
        }
        return total
    }
}
