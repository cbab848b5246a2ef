/*
 * Holds one optional description string and one optional icon string; either may be null.
 */
package com.ch999.soldalin.contacts.detail.model.data

data class WorkingYearInfo(
    val desc: String?,
    val icon: String?
)
