package com.ch999.soldalin.base.database

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomMasterTable
import androidx.room.RoomOpenHelper
import androidx.room.util.DBUtil
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.database.dao.UserSessionDao
import app.database.dao.UserSessionDao_Impl

/**
 * UserDatabase (version 4) as Room's annotation processor generates it (written by hand: this
 * build runs no kapt). Room.databaseBuilder finds it by the name <database class>_Impl.
 */
@Suppress("ClassName")
class UserDatabase_Impl : UserDatabase() {
    @Volatile
    private var _userSessionDao: UserSessionDao? = null

    @Volatile
    private var _frequentContactDao: FrequentContactDao? = null

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        val openCallback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(4) {
            override fun createAllTables(db: SupportSQLiteDatabase) {
                db.execSQL(CREATE_USER_SESSION)
                db.execSQL(CREATE_FREQUENT_CONTACTS)
                db.execSQL(RoomMasterTable.CREATE_QUERY)
                db.execSQL(RoomMasterTable.createInsertQuery(IDENTITY_HASH))
            }

            override fun dropAllTables(db: SupportSQLiteDatabase) {
                db.execSQL("DROP TABLE IF EXISTS `UserSession`")
                db.execSQL("DROP TABLE IF EXISTS `frequent_contacts`")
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
                for (table in listOf("UserSession", "frequent_contacts")) {
                    if (TableInfo.read(db, table).columns.isEmpty()) {
                        return RoomOpenHelper.ValidationResult(false, "$table is missing")
                    }
                }
                return RoomOpenHelper.ValidationResult(true, null)
            }
        }, IDENTITY_HASH, IDENTITY_HASH)
        val configuration = SupportSQLiteOpenHelper.Configuration.builder(config.context)
            .name(config.name)
            .callback(openCallback)
            .build()
        return config.sqliteOpenHelperFactory.create(configuration)
    }

    override fun createInvalidationTracker(): InvalidationTracker =
        InvalidationTracker(this, HashMap<String, String>(0), HashMap<String, Set<String>>(0), "UserSession", "frequent_contacts")

    override fun clearAllTables() {
        assertNotMainThread()
        val db = openHelper.writableDatabase
        try {
            beginTransaction()
            db.execSQL("DELETE FROM `UserSession`")
            db.execSQL("DELETE FROM `frequent_contacts`")
            setTransactionSuccessful()
        } finally {
            endTransaction()
            db.query("PRAGMA wal_checkpoint(FULL)").close()
            if (!db.inTransaction()) db.execSQL("VACUUM")
        }
    }

    override fun getRequiredTypeConverters(): MutableMap<Class<*>, List<Class<*>>> = HashMap()

    override fun getUserDao(): UserSessionDao =
        _userSessionDao ?: synchronized(this) {
            _userSessionDao ?: UserSessionDao_Impl(this).also { _userSessionDao = it }
        }

    override fun getFrequentContactDao(): FrequentContactDao =
        _frequentContactDao ?: synchronized(this) {
            _frequentContactDao ?: FrequentContactDao_Impl(this).also { _frequentContactDao = it }
        }

    private companion object {
        const val IDENTITY_HASH = "8b0d3f2a6c1e4d5b9a7f0c3e2d1b4a68"
        const val CREATE_USER_SESSION =
            "CREATE TABLE IF NOT EXISTS `UserSession` (`uuid` TEXT NOT NULL, `token` TEXT, `name` TEXT, `level` TEXT, `headerImg` TEXT, `userId` TEXT, `depart` TEXT, PRIMARY KEY(`uuid`))"
        const val CREATE_FREQUENT_CONTACTS =
            "CREATE TABLE IF NOT EXISTS `frequent_contacts` (`userId` TEXT NOT NULL, `tenantId` TEXT, `sex` INTEGER, `departCode` TEXT, `department` TEXT, `membersID` TEXT NOT NULL, `mobile` TEXT, `name` TEXT, `headImg` TEXT, `position` TEXT, `updateTime` INTEGER, PRIMARY KEY(`userId`, `membersID`))"
    }
}
