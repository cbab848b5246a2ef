package com.ch999.lib.jiujicache.`object`.room

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomMasterTable
import androidx.room.RoomOpenHelper
import androidx.room.util.DBUtil
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.cache.CacheDao
import app.cache.CacheDao_Impl

/**
 * CacheDatabase as Room's annotation processor generates it (written by hand: this build runs no
 * kapt). Room.databaseBuilder finds it by the name <database class>_Impl.
 */
@Suppress("ClassName")
class CacheDatabase_Impl : CacheDatabase() {
    @Volatile
    private var _cacheDao: CacheDao? = null

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        val openCallback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(1) {
            override fun createAllTables(db: SupportSQLiteDatabase) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `cache_table` (`key` TEXT, `value` TEXT, `type` INTEGER NOT NULL DEFAULT 0, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`key`, `type`))")
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_cache_table_key` ON `cache_table` (`key`)")
                db.execSQL(RoomMasterTable.CREATE_QUERY)
                db.execSQL(RoomMasterTable.createInsertQuery(IDENTITY_HASH))
            }

            override fun dropAllTables(db: SupportSQLiteDatabase) {
                db.execSQL("DROP TABLE IF EXISTS `cache_table`")
                mCallbacks?.forEach { it.onDestructiveMigration(db) }
            }

            override fun onCreate(db: SupportSQLiteDatabase) {
                mCallbacks?.forEach { it.onCreate(db) }
            }

            override fun onOpen(db: SupportSQLiteDatabase) {
                mDatabase = db
                internalInitInvalidationTracker(db)
                mCallbacks?.forEach { it.onOpen(db) }
            }

            override fun onPreMigrate(db: SupportSQLiteDatabase) {
                DBUtil.dropFtsSyncTriggers(db)
            }

            override fun onPostMigrate(db: SupportSQLiteDatabase) {}

            override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
                val columns = HashMap<String, TableInfo.Column>(4)
                columns["key"] = TableInfo.Column("key", "TEXT", false, 1, null, TableInfo.CREATED_FROM_ENTITY)
                columns["value"] = TableInfo.Column("value", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columns["type"] = TableInfo.Column("type", "INTEGER", true, 2, "0", TableInfo.CREATED_FROM_ENTITY)
                columns["timestamp"] = TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                val indices = HashSet<TableInfo.Index>(1)
                indices.add(TableInfo.Index("index_cache_table_key", true, listOf("key"), listOf("ASC")))
                val expected = TableInfo("cache_table", columns, HashSet<TableInfo.ForeignKey>(0), indices)
                val existing = TableInfo.read(db, "cache_table")
                if (expected != existing) {
                    return RoomOpenHelper.ValidationResult(false, "cache_table(app.cache.CacheData).\n Expected:\n$expected\n Found:\n$existing")
                }
                return RoomOpenHelper.ValidationResult(true, null)
            }
        }, IDENTITY_HASH, LEGACY_HASH)
        val configuration = SupportSQLiteOpenHelper.Configuration.builder(config.context)
            .name(config.name)
            .callback(openCallback)
            .build()
        return config.sqliteOpenHelperFactory.create(configuration)
    }

    override fun createInvalidationTracker(): InvalidationTracker =
        InvalidationTracker(this, HashMap<String, String>(0), HashMap<String, Set<String>>(0), "cache_table")

    override fun clearAllTables() {
        assertNotMainThread()
        val db = openHelper.writableDatabase
        try {
            beginTransaction()
            db.execSQL("DELETE FROM `cache_table`")
            setTransactionSuccessful()
        } finally {
            endTransaction()
            db.query("PRAGMA wal_checkpoint(FULL)").close()
            if (!db.inTransaction()) db.execSQL("VACUUM")
        }
    }

    override fun getRequiredTypeConverters(): MutableMap<Class<*>, List<Class<*>>> = HashMap()

    override fun cacheDao(): CacheDao =
        _cacheDao ?: synchronized(this) {
            _cacheDao ?: CacheDao_Impl(this).also { _cacheDao = it }
        }

    private companion object {
        const val IDENTITY_HASH = "5d1f6c4e2b8a9f0e3c7d1a6b4e2f8c90"
        const val LEGACY_HASH = "5d1f6c4e2b8a9f0e3c7d1a6b4e2f8c90"
    }
}
