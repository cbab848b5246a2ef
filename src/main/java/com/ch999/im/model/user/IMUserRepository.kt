/*
 * Thin layer over the singleton database that runs each DAO call on the IO dispatcher, so callers
 * can suspend from the main thread.
 */
package com.ch999.im.model.user

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class IMUserRepository() {

    suspend fun getUsers(uids: List<Long>): List<IMUserData> {
        return withContext(Dispatchers.IO) {
            val users = IMUserDatabase.getInstance().userDao().find(uids)
            return@withContext users
        }
    }

    suspend fun insertUsers(users: List<IMUserData>) {
        withContext(Dispatchers.IO) {
            // The list is spread into the vararg insert, so all users go in one call and any
            // existing uid is replaced.
            IMUserDatabase.getInstance().userDao().insert(*users.toTypedArray())
        }
    }

}
