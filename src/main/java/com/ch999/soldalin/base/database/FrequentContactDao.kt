/*
 * Room access to the frequent_contacts table of ContactRecord rows, used by the static helpers in
 * UserDatabase. Reads filter by both user and tenant.
 */
package com.ch999.soldalin.base.database

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import app.common.AppConfig
import app.database.dao.ContactRecord

@Dao
interface FrequentContactDao {
    /**
     * A row whose key already exists is skipped, and its slot in the returned list holds -1;
     * insertContact checks for that value.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insert(vararg contacts: ContactRecord): List<Long>

    /**
     * 根据用户ID获取联系人（默认使用当前租户ID）
     */
    @Query("SELECT * FROM frequent_contacts WHERE userId = :userId AND tenantId = :tenantId")
    fun getContactsById(userId: String, tenantId: String = AppConfig.tenantId): List<ContactRecord>

    @Delete
    fun delete(vararg contacts: ContactRecord): Int

    @Update()
    fun update(vararg contacts: ContactRecord): Int
}
