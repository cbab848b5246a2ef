/*
 * Pairs an optional description with two separately held, nullable lists of WorkingYearInfo
 * entries.
 */
package com.ch999.soldalin.contacts.detail.model.data

data class WorkingYear(
    val desc: String?,
    val myWorkingYearInfo: List<WorkingYearInfo>?,
    val workingYearInfo: List<WorkingYearInfo>?
)
