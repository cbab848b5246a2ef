/*
 * Room DAO for cache_table rows: suspend insert, update, delete, and lookup by key.
 */
package app.cache

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

@Dao
interface CacheDao {

    @Insert
    suspend fun insert(cache: CacheData)

    @Update
    suspend fun update(cache: CacheData)

    @Delete
    suspend fun delete(cache: CacheData)

    /**
     * Yields an empty array when no row matches the key.
     */
    @Query("SELECT * FROM CACHE_TABLE WHERE `key`=:key")
    suspend fun get(key: String): Array<CacheData>

}
