package com.ch999.im.model.repository

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.blankj.utilcode.util.Utils
import com.ch999.im.model.data.IMConversationData

/**
 * The Room database of the conversation list (table im_conversation). Flags are stored as Int:
 * 1 for true, 0 for false.
 */
@Database(entities = [IMConversationData::class], version = 1)
abstract class IMDatabase : RoomDatabase() {

    abstract val conversationDao: IMConversationDao

    companion object {
        @Volatile
        private var instance: IMDatabase? = null

        @JvmStatic
        fun getInstance(): IMDatabase = instance ?: synchronized(IMDatabase::class.java) {
            instance ?: Room.databaseBuilder(Utils.getApp(), IMDatabase::class.java, "im_database")
                .allowMainThreadQueries()
                .build()
                .also { instance = it }
        }

        @JvmStatic
        fun intToTrueFalseBoolean(value: Int): Boolean = value == 1

        @JvmStatic
        fun booleanToTrueFalseInt(value: Boolean): Int = if (value) 1 else 0
    }
}
