/*
 * Room row for one cached contact, converted to and from ContactsUserData. The department is
 * flattened into four columns through the embedded OfflineDepartmentData. Only the department's
 * id, name, code and type survive the round trip, and the other DepartmentData and
 * ContactsUserData fields come back null.
 */
package com.ch999.soldalin.contacts.offline.model.data

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.ch999.soldalin.contacts.common.model.data.ContactsUserData
import com.ch999.soldalin.contacts.common.model.data.DepartmentData

@Entity(tableName = OfflineContactsData.DATABASE_NAME)
data class OfflineContactsData(
    @ColumnInfo("staffId")
    val staffId: String?,
    @ColumnInfo("avatar")
    val avatar: String?,
    @ColumnInfo("staffName")
    val staffName: String?,
    @ColumnInfo("workDuty")
    val workDuty: String?,
    @ColumnInfo("workLevel")
    val workLevel: String?,
    @ColumnInfo("workPosition")
    val workPosition: String?,
    @ColumnInfo("mobile")
    val mobile: String?,
    @Embedded
    val depart: OfflineDepartmentData?,
) {
    companion object {

        const val DATABASE_NAME = "offline_contacts"

        fun from(userData: ContactsUserData): OfflineContactsData {
            return OfflineContactsData(userData)
        }

        fun toUserData(offline: OfflineContactsData): ContactsUserData {
            return offline.toUserData()
        }
    }

    /**
     * Declared in the body, so equals, hashCode and copy ignore it; the value zero lets Room
     * assign a new key on insert.
     */
    @PrimaryKey(autoGenerate = true)
    var id = 0L

    /**
     * Always builds a department object, even when that.depart is null; in that case all four of
     * its fields are null.
     */
    constructor(that: ContactsUserData) : this(
        that.staffId,
        that.avatar,
        that.staffName,
        that.workDuty,
        that.workLevel,
        that.workPosition,
        that.mobile,
        OfflineDepartmentData(
            departId = that.depart?.departId,
            departType = that.depart?.departType,
            departName = that.depart?.departName,
            departCode = that.depart?.departCode
        )
    )


    /**
     * Arguments are positional, so their order must follow the ContactsUserData and DepartmentData
     * constructors, not this class's field order.
     */
    private fun toUserData(): ContactsUserData {
        return ContactsUserData(
            staffId, staffName, avatar, mobile, workDuty, workLevel, workPosition,
            null, null, null, null, null,
            DepartmentData(
                depart?.departId, depart?.departName, null, null, depart?.departCode,
                null, null, null, null, null, null, null, null, null, null, null,
                depart?.departType, null
            ),
        )
    }
}
