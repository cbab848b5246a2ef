package app.cache

import androidx.room.CoroutinesRoom
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.CursorUtil
import androidx.room.util.DBUtil
import androidx.sqlite.db.SupportSQLiteStatement
import java.util.concurrent.Callable

/**
 * CacheDao as Room's annotation processor generates it (written by hand: this build runs no kapt).
 */
@Suppress("ClassName")
class CacheDao_Impl(private val __db: RoomDatabase) : CacheDao {

    private val __insertionAdapterOfCacheData = object : EntityInsertionAdapter<CacheData>(__db) {
        override fun createQuery(): String =
            "INSERT OR ABORT INTO `cache_table` (`key`,`value`,`type`,`timestamp`) VALUES (?,?,?,?)"

        override fun bind(stmt: SupportSQLiteStatement, value: CacheData) {
            bindAll(stmt, value)
        }
    }

    private val __deletionAdapterOfCacheData = object : EntityDeletionOrUpdateAdapter<CacheData>(__db) {
        override fun createQuery(): String = "DELETE FROM `cache_table` WHERE `key` = ? AND `type` = ?"

        override fun bind(stmt: SupportSQLiteStatement, value: CacheData) {
            if (value.key == null) stmt.bindNull(1) else stmt.bindString(1, value.key)
            stmt.bindLong(2, value.type.toLong())
        }
    }

    private val __updateAdapterOfCacheData = object : EntityDeletionOrUpdateAdapter<CacheData>(__db) {
        override fun createQuery(): String =
            "UPDATE OR ABORT `cache_table` SET `key` = ?,`value` = ?,`type` = ?,`timestamp` = ? WHERE `key` = ? AND `type` = ?"

        override fun bind(stmt: SupportSQLiteStatement, value: CacheData) {
            bindAll(stmt, value)
            if (value.key == null) stmt.bindNull(5) else stmt.bindString(5, value.key)
            stmt.bindLong(6, value.type.toLong())
        }
    }

    private fun bindAll(stmt: SupportSQLiteStatement, value: CacheData) {
        if (value.key == null) stmt.bindNull(1) else stmt.bindString(1, value.key)
        if (value.value == null) stmt.bindNull(2) else stmt.bindString(2, value.value)
        stmt.bindLong(3, value.type.toLong())
        stmt.bindLong(4, value.timestamp)
    }

    override suspend fun insert(cache: CacheData) {
        CoroutinesRoom.execute(__db, true, Callable {
            __db.beginTransaction()
            try {
                __insertionAdapterOfCacheData.insert(cache)
                __db.setTransactionSuccessful()
            } finally {
                __db.endTransaction()
            }
        })
    }

    override suspend fun update(cache: CacheData) {
        CoroutinesRoom.execute(__db, true, Callable {
            __db.beginTransaction()
            try {
                __updateAdapterOfCacheData.handle(cache)
                __db.setTransactionSuccessful()
            } finally {
                __db.endTransaction()
            }
        })
    }

    override suspend fun delete(cache: CacheData) {
        CoroutinesRoom.execute(__db, true, Callable {
            __db.beginTransaction()
            try {
                __deletionAdapterOfCacheData.handle(cache)
                __db.setTransactionSuccessful()
            } finally {
                __db.endTransaction()
            }
        })
    }

    override suspend fun get(key: String): Array<CacheData> {
        val statement = RoomSQLiteQuery.acquire("SELECT * FROM CACHE_TABLE WHERE `key`=?", 1)
        statement.bindString(1, key)
        return CoroutinesRoom.execute(__db, false, Callable {
            val cursor = DBUtil.query(__db, statement, false, null)
            try {
                val iKey = CursorUtil.getColumnIndexOrThrow(cursor, "key")
                val iValue = CursorUtil.getColumnIndexOrThrow(cursor, "value")
                val iType = CursorUtil.getColumnIndexOrThrow(cursor, "type")
                val iTimestamp = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp")
                val result = ArrayList<CacheData>(cursor.count)
                while (cursor.moveToNext()) {
                    val item = CacheData(
                        if (cursor.isNull(iKey)) null else cursor.getString(iKey),
                        if (cursor.isNull(iValue)) null else cursor.getString(iValue),
                        cursor.getInt(iType)
                    )
                    item.timestamp = cursor.getLong(iTimestamp)
                    result.add(item)
                }
                result.toTypedArray()
            } finally {
                cursor.close()
                statement.release()
            }
        })
    }
}
