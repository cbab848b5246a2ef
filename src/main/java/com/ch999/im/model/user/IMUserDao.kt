/*
 * Room data access for the im_user table. Every call suspends, so it must run from a coroutine;
 * the repository runs them on the IO dispatcher.
 */
package com.ch999.im.model.user

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface IMUserDao {

    /**
     * A row clashing on uid is replaced, so re-inserting a known user overwrites it.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(vararg users: IMUserData)

    @Update
    suspend fun update(vararg users: IMUserData)

    @Delete
    suspend fun delete(vararg users: IMUserData)

    @Query("SELECT * FROM im_user ORDER BY uid ASC")
    suspend fun loadAll(): List<IMUserData>

    /**
     * Matches the given ids against the staffId column, not the uid key. Ids with no row add
     * nothing to the result.
     */
    @Query("SELECT * FROM im_user WHERE staffId IN(:uids)")
    suspend fun find(uids: List<Long>): List<IMUserData>

}
