package com.ch999.soldalin.contacts.common.model.data

/**
 * Description: 联系人编辑的数据
 */
data class ContactsEditData(
    val userId: String? = null, val topType: Int = 0
)
