/*
 * Room database holding only the im_user table. It is a process-wide singleton built lazily with
 * the application context on the first getInstance call.
 */
package com.ch999.im.model.user

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

import com.ch999.lib.common.provider.JiujiContextProvider

@Database(version = 1, entities = [IMUserData::class])
abstract class IMUserDatabase : RoomDatabase() {

    abstract fun userDao(): IMUserDao

    companion object {

        @Volatile
        private var _instance: IMUserDatabase? = null

        fun getInstance(): IMUserDatabase {
            // Double-checked locking: the volatile field lets later calls skip the lock, and the
            // second null check inside synchronized stops two threads from each building a
            // database.
            return _instance ?: synchronized(this) {
                _instance ?: Room.databaseBuilder(
                    JiujiContextProvider.getApplication(),
                    IMUserDatabase::class.java,
                    IMUserData.DATABASE_NAME
                ).build().let {

                    _instance = it
                    it

                }
            }
        }

    }
}
