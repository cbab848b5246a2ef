/*
 * Room DAO for User rows: insert, list all, look up by uuid, update and delete.
 */
package com.ch999.soldalin.base.database

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

@Dao
interface UserDao {

    /**
     * Returns the rowid of the newly inserted row.
     */
    @Insert
    fun insertUser(user: User): Long

    @Query(value = "select * from User")
    fun getUsers(): List<User>

    @Query(value = "select name,level,headerImg from User where uuid = :uuid")
    fun getUserById(uuid: Int): User?

    @Update
    fun updateUser(user: User): Int

    @Delete
    fun deleteUser(user: User): Int

}
