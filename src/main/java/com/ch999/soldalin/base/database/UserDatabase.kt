/*
 * Holds the app's Room database of user sessions and frequent contacts, along with static helpers
 * built on it. Every helper goes through getDatabase, which lazily creates one shared instance.
 * The session helpers treat the first row from the user DAO as the current user, create that row
 * with a device uuid when it is missing, and fill it at login. saveFrequentContact records
 * contacts per user and tenant and trims each list to the 20 most recent.
 */
package com.ch999.soldalin.base.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import app.cache.prefs.CacheFacade
import app.core.JiujiIMHelper
import app.database.dao.ContactRecord
import app.database.dao.UserSession
import app.database.dao.UserSessionDao
import app.ui2.DeviceIdProvider
import com.ch999.soldalin.base.bean.ContactDataBean
import com.ch999.soldalin.base.bean.LoginBean

/**
 * Version 4 is the target of FrequentContactsMigration. Raising it needs a new Migration, or the
 * destructive fallback wipes the data.
 */
@Database(entities = [UserSession::class, ContactRecord::class], version = 4)
abstract class UserDatabase : RoomDatabase() {

    abstract fun getUserDao(): UserSessionDao

    abstract fun getFrequentContactDao(): FrequentContactDao

    companion object {
        /**
         * Volatile so that the double-checked null test in getDatabase sees an instance published
         * by another thread.
         */
        @Volatile
        private var instance: UserDatabase? = null

        /**
         * Overwrites the current row with a UserSession built from only its uuid.
         */
        fun clearUser(context: Context) {
            val user = getCurrentUser(context)
            getDatabase(context)?.getUserDao()?.update(UserSession(user.uuid))
        }

        fun getDatabase(context: Context): UserDatabase? {
            if (instance == null) {
                synchronized(UserDatabase::class.java) {
                    if (instance == null) {
                        // Opening a version 3 database runs FrequentContactsMigration, and any
                        // other missing path drops and recreates the tables instead of failing.
                        // Main-thread queries are allowed, so these helpers can be called from the
                        // UI thread.
                        instance = Room.databaseBuilder(
                            context.applicationContext,
                            UserDatabase::class.java,
                            "user_database"
                        ).addMigrations(FrequentContactsMigration())
                                .allowMainThreadQueries().fallbackToDestructiveMigration().build()
                    }
                }
            }
            return instance
        }

        /**
         * Returns the first stored row, or a UserSession with an empty uuid when none exists.
         * ensureUuid and saveLoginUser treat that empty uuid as "no session yet".
         */
        fun getCurrentUser(context: Context): UserSession {
            val users = getDatabase(context)?.getUserDao()?.getAll()
            if (users?.isNotEmpty() == true) {
                return users[0]
            }
            return UserSession("")
        }

        /**
         * Does nothing for a null DAO or an empty userId. The lookup only sees rows of the current
         * tenant.
         */
        fun saveFrequentContact(frequentContactDao: FrequentContactDao?, userId: String?, userInfo: ContactDataBean.UserInfo) {
            if (frequentContactDao != null && !userId.isNullOrEmpty()) {
                val list = frequentContactDao.getContactsById(userId!!)
                if (list.isEmpty()) {
                    insertContact(frequentContactDao, userId, userInfo)
                    // A list that was empty now holds a single record, so the trim below is
                    // skipped.
                    return
                } else {
                    var result: ContactRecord? = null
                    list.forEach {
                        // If several records share the membersID, the last one in the list wins.
                        if (userInfo.membersID == it.membersId)
                            result = it
                    }
                    // An existing contact only gets a new timestamp, which moves it to the front
                    // of the recency order used by the trim.
                    if (result != null) {
                        result!!.timestamp = System.currentTimeMillis()
                        frequentContactDao.update(result!!)
                    } else {
                        insertContact(frequentContactDao, userId, userInfo)
                    }
                }
                // keep only the first 20 contacts
                frequentContactDao.getContactsById(userId).sortedByDescending { it.timestamp }.run {
                    // Example: with 23 records, indices 20 to 22 are deleted and 20 remain. The
                    // records are sorted newest first, so the oldest ones go.
                    if (isNotEmpty() && size > 20) {
                        for (i in 20 until size) {
                            frequentContactDao.delete(get(i))
                        }
                    }
                }
            }
        }

        /**
         * Saves a contact the tenant lookup did not find. A row from before the tenant column
         * (tenantId null after FrequentContactsMigration) has the same key, so the insert is
         * ignored (-1) and the row is updated instead, moving it to this tenant.
         */
        private fun insertContact(frequentContactDao: FrequentContactDao, userId: String, userInfo: ContactDataBean.UserInfo) {
            val record = ContactRecord().also { it.fill(userId, userInfo) }
            if (frequentContactDao.insert(record)[0] == -1L) frequentContactDao.update(record)
        }

        fun isLoggedIn(context: Context): Boolean {
            return !getCurrentUser(context).token.isNullOrEmpty()
        }

        /**
         * Acts only when no session row exists. It stores the device uuid in prefs and inserts one
         * row.
         */
        fun ensureUuid(context: Context) {
            val user = getCurrentUser(context)
            if (user.uuid.isEmpty()) {
                val uuid = DeviceIdProvider.getUuid(context)
                CacheFacade.putString("sp_key_uuid", uuid)
                getDatabase(context)?.getUserDao()?.insert(UserSession(uuid))
            }
        }

        fun saveLoginUser(context: Context, bean: LoginBean.UserInfo) {
            var user = getCurrentUser(context)
            var dao = getDatabase(context)?.getUserDao()
            // The row is inserted first because Room's update only changes rows that already
            // exist.
            if (user.uuid.isEmpty()) {
                val uuid = DeviceIdProvider.getUuid(context)
                CacheFacade.putString("sp_key_uuid", uuid)
                user = UserSession(uuid)
                dao?.insert(user)
            }
            dao?.update(user.fill(bean))
            // Runs only after the row is saved. It tells the IM helper to fetch a new signature
            // and sets a flag asking for the conversation history to be reloaded.
            JiujiIMHelper.getInstance()?.setNeedGetSignature()
            CacheFacade.putBoolean("NeedGetHistoryConversation", true)
        }

        fun saveUser(context: Context, user: UserSession) {
            getDatabase(context)?.getUserDao()?.update(user)
        }
    }
}
