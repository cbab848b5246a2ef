/*
 * Room database holding the single im_user cache table, opened lazily as one process-wide instance
 * through double-checked locking on the companion object. Outside debug builds, a schema version
 * with no migration rebuilds the database and drops the cached rows instead of failing on open.
 */
package com.ch999.imoa.common.model.user

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import im.bridge.ImFacade
import com.ch999.lib.common.provider.JiujiContextProvider

@Database(entities = [IMUserCacheData::class], version = 1, exportSchema = false)
internal abstract class IMModuleDatabase : RoomDatabase() {
    abstract fun getUserDao(): IMUserCacheDao

    companion object {
        private const val DATABASE_NAME = "im_module_database"

        val instance: IMModuleDatabase
            get() = _instance ?: synchronized(this) {
                // Check again under the lock so that two threads racing past the first null check
                // build only one database.
                _instance?.let { return@synchronized it }
                val b = Room
                    .databaseBuilder(JiujiContextProvider.getContext(), IMModuleDatabase::class.java, DATABASE_NAME)
                // builder option applied only outside debug builds
                if (!ImFacade.isDebug) {
                    b.fallbackToDestructiveMigration()
                }
                b.build().also { _instance = it }
            }

        @Volatile
        private var _instance: IMModuleDatabase? = null
    }
}
