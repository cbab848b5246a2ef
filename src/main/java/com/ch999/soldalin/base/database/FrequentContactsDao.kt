/*
 * Room DAO that inserts, updates, deletes and reads FrequentContacts rows.
 */
package com.ch999.soldalin.base.database

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

@Dao
interface FrequentContactsDao {
    @Insert
    fun insertContact(vararg contacts: FrequentContacts): List<Long>

    /**
     * Returns at most three rows for userId, newest last_contac_time first, because limit 0,3
     * means offset 0 and count 3.
     */
    @Query(value = "select * from FrequentContacts where user_id = :userId order by last_contac_time desc limit 0,3")
    fun getContactsById(userId: String): List<FrequentContacts>

    @Update
    fun updateContact(vararg contacts: FrequentContacts): Int

    @Delete
    fun deleteContact(vararg contacts: FrequentContacts): Int

    @Query(value = "select * from FrequentContacts")
    fun getAllContacts(): List<FrequentContacts>

}
