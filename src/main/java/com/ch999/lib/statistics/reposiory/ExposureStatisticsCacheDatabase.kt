/*
 * Provides one lazily built Room database per process for the exposure cache DAO, stored under its
 * own fixed database name and reached only through getDatabase.
 */
package com.ch999.lib.statistics.reposiory

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import app.statistics.ExposureCacheDao

/**
 * 功能：埋点缓存数据库
 *
 */
abstract class ExposureStatisticsCacheDatabase : RoomDatabase() {

    abstract val exposureDao: ExposureCacheDao

    companion object{
        @Volatile
        private var INSTANCE: ExposureStatisticsCacheDatabase? = null

        fun getDatabase(context: Context): ExposureStatisticsCacheDatabase {
            // Reading the volatile field once lets the already-built case return without locking;
            // the synchronized re-check stops two racing callers from building two databases.
            val tempInstance = INSTANCE
            if (tempInstance != null) {
                return tempInstance
            }
            synchronized(ExposureStatisticsCacheDatabase::class.java) {
                if (INSTANCE == null) {
                    INSTANCE = Room.databaseBuilder(
                        context.applicationContext,
                        ExposureStatisticsCacheDatabase::class.java, "jiuji_exposure_statistics"
                    )
                        .build()
                }
            }
            return INSTANCE!!
        }
    }

}
