/*
 * Describes a department or store with up to two admin StaffInfo entries; departType picks the
 * kind, and any value other than 1 or 2 makes both checks below false.
 */
package com.ch999.soldalin.contacts.detail.model.data

data class DepartInfo(
    val departCode: String?,
    val firstAdmin: StaffInfo?,
    val departId: String?,
    val departName: String?,
    val personCount: String?,
    val secondAdmin: StaffInfo?,
    val title: String?,
    val departLabel: String?,
    val departType: Int,
    val storeUrl: String?
) {
    //部门
    fun isDepartment() = departType == 1

    //门店
    fun isStore() = departType == 2
}
