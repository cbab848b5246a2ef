package app.database.dao

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.DBUtil
import androidx.sqlite.db.SupportSQLiteStatement

/**
 * UserSessionDao as Room's annotation processor generates it (written by hand: this build runs no
 * kapt). Rows of `UserSession`, keyed by uuid; the departments are stored through [DepartListJson].
 */
@Suppress("ClassName")
class UserSessionDao_Impl(private val __db: RoomDatabase) : UserSessionDao {
    private val __departListJson = DepartListJson()

    private val __insertionAdapterOfUserSession = object : EntityInsertionAdapter<UserSession>(__db) {
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `UserSession` (`uuid`,`token`,`name`,`level`,`headerImg`,`userId`,`depart`) VALUES (?,?,?,?,?,?,?)"

        override fun bind(stmt: SupportSQLiteStatement, value: UserSession) = bindAll(stmt, value)
    }

    private val __updateAdapterOfUserSession = object : EntityDeletionOrUpdateAdapter<UserSession>(__db) {
        override fun createQuery(): String =
            "UPDATE OR ABORT `UserSession` SET `uuid` = ?,`token` = ?,`name` = ?,`level` = ?,`headerImg` = ?,`userId` = ?,`depart` = ? WHERE `uuid` = ?"

        override fun bind(stmt: SupportSQLiteStatement, value: UserSession) {
            bindAll(stmt, value)
            stmt.bindString(8, value.uuid)
        }
    }

    private fun bindAll(stmt: SupportSQLiteStatement, value: UserSession) {
        stmt.bindString(1, value.uuid)
        val texts = listOf(value.token, value.name, value.level, value.headerImg, value.userId, __departListJson.toJson(value.depart))
        texts.forEachIndexed { i, s -> if (s == null) stmt.bindNull(i + 2) else stmt.bindString(i + 2, s) }
    }

    override fun insert(user: UserSession): Long {
        __db.assertNotSuspendingTransaction()
        __db.beginTransaction()
        try {
            val id = __insertionAdapterOfUserSession.insertAndReturnId(user)
            __db.setTransactionSuccessful()
            return id
        } finally {
            __db.endTransaction()
        }
    }

    override fun update(user: UserSession): Int {
        __db.assertNotSuspendingTransaction()
        __db.beginTransaction()
        try {
            val count = __updateAdapterOfUserSession.handle(user)
            __db.setTransactionSuccessful()
            return count
        } finally {
            __db.endTransaction()
        }
    }

    override fun getAll(): List<UserSession> {
        val statement = RoomSQLiteQuery.acquire("SELECT * FROM `UserSession`", 0)
        __db.assertNotSuspendingTransaction()
        val cursor = DBUtil.query(__db, statement, false, null)
        try {
            val result = ArrayList<UserSession>(cursor.count)
            while (cursor.moveToNext()) {
                fun text(column: String) = cursor.getColumnIndexOrThrow(column).let { if (cursor.isNull(it)) null else cursor.getString(it) }
                result.add(UserSession(text("uuid").orEmpty()).apply {
                    token = text("token")
                    name = text("name")
                    level = text("level")
                    headerImg = text("headerImg")
                    userId = text("userId")
                    depart = __departListJson.fromJson(text("depart")).toMutableList()
                })
            }
            return result
        } finally {
            cursor.close()
            statement.release()
        }
    }
}
