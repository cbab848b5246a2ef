/*
 * Suspend Room queries on the im_user cache table, so each call must run in a coroutine.
 */
package com.ch999.imoa.common.model.user

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface IMUserCacheDao {
    /**
     * An entry whose uid already exists overwrites the stored row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(vararg users: IMUserCacheData)

    @Query("select * from im_user where uid=:uid")
    suspend fun find(uid: Long): IMUserCacheData?

    @Query("select * from im_user where userId=:userId")
    suspend fun findByUserId(userId: String): IMUserCacheData?

    @Query("delete from im_user")
    suspend fun deleteAll()
}
