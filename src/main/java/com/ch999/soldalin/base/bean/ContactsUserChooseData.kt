/*
 * Immutable record of one staff member's identity, contact and department display fields, each
 * nullable.
 */
package com.ch999.soldalin.base.bean

data class ContactsUserChooseData(
    val staffId: String?,
    val staffName: String?,
    val avatar: String?,
    val mobile: String?,
    val workDuty: String?,
    val departDisplayString: String?
)
