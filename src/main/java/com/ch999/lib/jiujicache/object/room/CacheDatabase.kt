/*
 * Room database of CacheData rows, at version 1 without schema export, that hands out one shared
 * jiuji_cache instance through double-checked locking on the class.
 */
package com.ch999.lib.jiujicache.`object`.room

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import app.cache.CacheDao
import app.cache.CacheData

@Database(entities = [CacheData::class], version = 1, exportSchema = false)
abstract class CacheDatabase : RoomDatabase() {
    abstract fun cacheDao(): CacheDao

    companion object {
        @Volatile
        private var INSTANCE: CacheDatabase? = null

        fun getDatabase(context: Context): CacheDatabase =
            INSTANCE ?: synchronized(CacheDatabase::class.java) {
                // Rechecked under the lock so that threads which both saw null build it only once;
                // applicationContext keeps the singleton from holding an activity.
                if (INSTANCE == null) {
                    INSTANCE = Room.databaseBuilder(
                        context.applicationContext,
                        CacheDatabase::class.java,
                        "jiuji_cache"
                    ).build()
                }
                INSTANCE!!
            }
    }
}
