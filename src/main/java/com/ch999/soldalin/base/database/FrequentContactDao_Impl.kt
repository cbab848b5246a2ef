package com.ch999.soldalin.base.database

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.DBUtil
import androidx.sqlite.db.SupportSQLiteStatement
import app.database.dao.ContactRecord

/**
 * FrequentContactDao as Room's annotation processor generates it (written by hand: this build runs
 * no kapt). Table frequent_contacts as FrequentContactsMigration lays it out: membersId is stored
 * as membersID, extra as position, timestamp as updateTime and token (the tenant id) as tenantId.
 */
@Suppress("ClassName")
class FrequentContactDao_Impl(private val __db: RoomDatabase) : FrequentContactDao {

    private val __insertionAdapterOfContactRecord = object : EntityInsertionAdapter<ContactRecord>(__db) {
        override fun createQuery(): String =
            "INSERT OR IGNORE INTO `frequent_contacts` (`userId`,`tenantId`,`sex`,`departCode`,`department`,`membersID`,`mobile`,`name`,`headImg`,`position`,`updateTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?)"

        override fun bind(stmt: SupportSQLiteStatement, value: ContactRecord) = bindAll(stmt, value)
    }

    private val __deletionAdapterOfContactRecord = object : EntityDeletionOrUpdateAdapter<ContactRecord>(__db) {
        override fun createQuery(): String = "DELETE FROM `frequent_contacts` WHERE `userId` = ? AND `membersID` = ?"

        override fun bind(stmt: SupportSQLiteStatement, value: ContactRecord) {
            stmt.bindString(1, value.userId)
            stmt.bindString(2, value.membersId)
        }
    }

    private val __updateAdapterOfContactRecord = object : EntityDeletionOrUpdateAdapter<ContactRecord>(__db) {
        override fun createQuery(): String =
            "UPDATE OR ABORT `frequent_contacts` SET `userId` = ?,`tenantId` = ?,`sex` = ?,`departCode` = ?,`department` = ?,`membersID` = ?,`mobile` = ?,`name` = ?,`headImg` = ?,`position` = ?,`updateTime` = ? WHERE `userId` = ? AND `membersID` = ?"

        override fun bind(stmt: SupportSQLiteStatement, value: ContactRecord) {
            bindAll(stmt, value)
            stmt.bindString(12, value.userId)
            stmt.bindString(13, value.membersId)
        }
    }

    private fun bindAll(stmt: SupportSQLiteStatement, value: ContactRecord) {
        fun text(index: Int, s: String?) = if (s == null) stmt.bindNull(index) else stmt.bindString(index, s)
        stmt.bindString(1, value.userId)
        text(2, value.token)
        value.sex.let { if (it == null) stmt.bindNull(3) else stmt.bindLong(3, if (it) 1L else 0L) }
        text(4, value.departCode)
        text(5, value.department)
        stmt.bindString(6, value.membersId)
        text(7, value.mobile)
        text(8, value.name)
        text(9, value.headImg)
        text(10, value.extra)
        value.timestamp.let { if (it == null) stmt.bindNull(11) else stmt.bindLong(11, it) }
    }

    override fun insert(vararg contacts: ContactRecord): List<Long> {
        __db.assertNotSuspendingTransaction()
        __db.beginTransaction()
        try {
            val ids = __insertionAdapterOfContactRecord.insertAndReturnIdsList(contacts)
            __db.setTransactionSuccessful()
            return ids
        } finally {
            __db.endTransaction()
        }
    }

    override fun getContactsById(userId: String, tenantId: String): List<ContactRecord> {
        val statement = RoomSQLiteQuery.acquire("SELECT * FROM frequent_contacts WHERE userId = ? AND tenantId = ?", 2)
        statement.bindString(1, userId)
        statement.bindString(2, tenantId)
        __db.assertNotSuspendingTransaction()
        val cursor = DBUtil.query(__db, statement, false, null)
        try {
            val result = ArrayList<ContactRecord>(cursor.count)
            while (cursor.moveToNext()) {
                fun index(column: String) = cursor.getColumnIndexOrThrow(column)
                fun text(column: String) = index(column).let { if (cursor.isNull(it)) null else cursor.getString(it) }
                result.add(ContactRecord().apply {
                    this.userId = text("userId").orEmpty()
                    token = text("tenantId")
                    sex = index("sex").let { if (cursor.isNull(it)) null else cursor.getInt(it) != 0 }
                    departCode = text("departCode")
                    department = text("department")
                    membersId = text("membersID").orEmpty()
                    mobile = text("mobile")
                    name = text("name")
                    headImg = text("headImg")
                    extra = text("position")
                    timestamp = index("updateTime").let { if (cursor.isNull(it)) null else cursor.getLong(it) }
                })
            }
            return result
        } finally {
            cursor.close()
            statement.release()
        }
    }

    override fun delete(vararg contacts: ContactRecord): Int = handle(__deletionAdapterOfContactRecord, contacts)

    override fun update(vararg contacts: ContactRecord): Int = handle(__updateAdapterOfContactRecord, contacts)

    private fun handle(adapter: EntityDeletionOrUpdateAdapter<ContactRecord>, contacts: Array<out ContactRecord>): Int {
        __db.assertNotSuspendingTransaction()
        __db.beginTransaction()
        try {
            val count = adapter.handleMultiple(contacts)
            __db.setTransactionSuccessful()
            return count
        } finally {
            __db.endTransaction()
        }
    }
}
