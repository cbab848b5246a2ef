/*
 * Holds the single Room database for the offline contacts cache, stored in a file named after the
 * offline_contacts table. getDatabase builds it lazily from the application context and registers
 * the migration from version 1 to version 2.
 */
package com.ch999.soldalin.contacts.offline.model.data

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

@Database(
    entities = [
        OfflineContactsData::class
    ], version = 2
)
abstract class OfflineContactsDatabase : RoomDatabase() {

    abstract val cacheDao: OfflineContactsDao

    companion object {

        @Volatile
        private var instance: OfflineContactsDatabase? = null

        /**
         * Adds the four embedded department columns to existing version 1 tables; without it, Room
         * cannot open a version 1 file and throws. Column names and types must match
         * OfflineDepartmentData, with TEXT for the strings and INTEGER for departType.
         */
        private val MIGRATION_1_2 = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE ${OfflineContactsData.DATABASE_NAME} ADD COLUMN departId TEXT")
                database.execSQL("ALTER TABLE ${OfflineContactsData.DATABASE_NAME} ADD COLUMN departType INTEGER")
                database.execSQL("ALTER TABLE ${OfflineContactsData.DATABASE_NAME} ADD COLUMN departName TEXT")
                database.execSQL("ALTER TABLE ${OfflineContactsData.DATABASE_NAME} ADD COLUMN departCode TEXT")
            }
        }

        fun getDatabase(context: Context): OfflineContactsDatabase {
            // The first check skips the lock once the instance exists; the second, inside the
            // lock, stops two threads that both saw null from each building an instance.
            if (instance == null) {
                synchronized(OfflineContactsDatabase::class.java) {
                    if (instance == null) {
                        // 创建数据库实例
                        instance = Room
                            .databaseBuilder(
                                context.applicationContext,
                                OfflineContactsDatabase::class.java,
                                OfflineContactsData.DATABASE_NAME
                            )
                            .addMigrations(MIGRATION_1_2)
                            .build()
                    }
                }
            }
            return instance!!
        }
    }
}
