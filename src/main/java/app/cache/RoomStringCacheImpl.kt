/*
 * Stores string values by key in a Room table; each blocking PrefsStore method runs its suspending
 * counterpart under runBlocking, which does the DAO work on Dispatchers.IO.
 */
package app.cache

import android.content.Context
import app.prefs.PrefsStore
import com.ch999.lib.jiujicache.`object`.room.CacheDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

/**
 * String cache backed by Room; the blocking calls wrap the suspending ones.
 */
class RoomStringCacheImpl(private val context: Context) : PrefsStore {

    /**
     * Opened on first use, so constructing this object does not touch the database.
     */
    private val dao by lazy {
        CacheDatabase.getDatabase(context).cacheDao()
    }

    override fun getString(key: String, default: String): String = runBlocking { getStringAsync(key, default) }

    suspend fun getStringAsync(key: String, defValue: String): String = withContext(Dispatchers.IO) {
        // Only the first row returned for the key is read; no rows gives defValue.
        dao.get(key).getOrNull(0)?.value ?: defValue
    }

    override fun putString(key: String, value: String) = runBlocking { putStringAsync(key, value) }

    suspend fun putStringAsync(key: String, value: String) = withContext(Dispatchers.IO) {
        // An existing row is changed and updated in place; otherwise a new CacheData row is
        // inserted.
        val data = dao.get(key).getOrNull(0)
        if (data != null) {
            data.value = value
            dao.update(data)
        } else {
            dao.insert(CacheData(key, value))
        }
    }

    override fun remove(key: String): Unit = runBlocking { removeStringAsync(key) }

    suspend fun removeStringAsync(key: String) = withContext(Dispatchers.IO) {
        val data = dao.get(key).getOrNull(0)
        // An absent key returns null and deletes nothing.
        data ?: return@withContext null
        dao.delete(data)
    }


}
