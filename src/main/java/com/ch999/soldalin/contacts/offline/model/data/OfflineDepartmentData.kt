/*
 * Department columns embedded in each offline contact row, with helpers that classify the type and
 * pick its display text.
 */
package com.ch999.soldalin.contacts.offline.model.data

import androidx.room.ColumnInfo

data class OfflineDepartmentData(
    @ColumnInfo("departId")
    val departId: String?,
    @ColumnInfo("departType")
    val departType: Int?,
    @ColumnInfo("departName")
    val departName: String?,
    @ColumnInfo("departCode")
    val departCode: String?,
) {
    /**
     * Type 1 shows departName and type 2 shows departCode; any other type, including null, returns
     * the initial empty string.
     */
    fun getDepartDisplayString(): String? {
        var depart: String? = ""
        if (isDepartment()) {
            depart = departName
        } else if (isStore()) {
            depart = departCode
        }
        return depart
    }

    /**
     * 组织部门不为空，并且不是门店的
     */
    fun isDepartment(): Boolean {
        return departType != null && departType == 1
    }

    /**
     * 部门类型为 2 时是门店
     */
    fun isStore(): Boolean {
        return departType != null && departType == 2
    }

}
