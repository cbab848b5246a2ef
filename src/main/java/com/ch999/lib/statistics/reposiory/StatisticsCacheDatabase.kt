/*
 * Module-internal singleton Room database holding the statistics cache DAO, built lazily on first
 * getDatabase call, in a database file separate from the exposure cache.
 */
package com.ch999.lib.statistics.reposiory

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import app.statistics.StatisticsCacheDao

/**
 * 功能：埋点缓存数据库
 *
 */
internal abstract class StatisticsCacheDatabase : RoomDatabase() {

    abstract val statisticsDao: StatisticsCacheDao

    companion object{
        @Volatile
        private var INSTANCE: StatisticsCacheDatabase? = null

        fun getDatabase(context: Context): StatisticsCacheDatabase {
            val tempInstance = INSTANCE
            if (tempInstance != null) {
                return tempInstance
            }
            synchronized(StatisticsCacheDatabase::class.java) {
                if (INSTANCE == null) {
                    // Building from the application context keeps the cached singleton from
                    // holding whichever Activity or Service first asked for it.
                    INSTANCE = Room.databaseBuilder(
                        context.applicationContext,
                        StatisticsCacheDatabase::class.java, "jiuji_statistics"
                    )
                        .build()
                }
            }
            return INSTANCE!!
        }
    }

}
