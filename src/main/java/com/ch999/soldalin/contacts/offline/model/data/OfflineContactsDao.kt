/*
 * Room accessor for the offline_contacts table, offering bulk insert, lookup by staffId, a full
 * read and a full wipe; all are suspending and must run in a coroutine.
 */
package com.ch999.soldalin.contacts.offline.model.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

@Dao
interface OfflineContactsDao {

    @Insert
    suspend fun insertAll(contacts: List<OfflineContactsData>)

    @Query("select * from offline_contacts where staffId = :staffId")
    suspend fun get(staffId: String): List<OfflineContactsData>

    @Query("select * from offline_contacts")
    suspend fun getAll(): List<OfflineContactsData>

    @Query("delete from offline_contacts")
    suspend fun clear()
}
