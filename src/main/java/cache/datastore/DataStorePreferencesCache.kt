/*
 * Stores typed key-value pairs in a Preferences DataStore taken from the context's cacheDataStore,
 * which is fetched only on first use. Each blocking put, remove and get method wraps a suspend
 * edit or a single read of the store's data flow in runBlocking. Callers of the PreferenceStore
 * methods therefore wait on their own thread until the write or read finishes. The suspend Async
 * methods let coroutine callers do the same edits without blocking.
 */
package cache.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import storage.prefs.PreferenceStore

class DataStorePreferencesCache(context: Context) : PreferenceStore {
    /**
     * Reading context.cacheDataStore is deferred until getStore is first called, and later calls
     * reuse the same instance.
     */
    private val store: Lazy<DataStore<Preferences>> = lazy {
        context.cacheDataStore
    }

    /**
     * Every read and write goes through here, so the first call from any method is what opens the
     * store.
     */
    fun getStore() = store.value

    override fun putString(key: String, value: String) {
        // runBlocking holds the calling thread until edit has finished writing the new value.
        runBlocking {
            putStringAsync(key, value)
        }
    }

    override fun putBoolean(key: String, value: Boolean) {
        runBlocking {
            putBooleanAsync(key, value)
        }
    }

    override fun putInt(key: String, value: Int) {
        runBlocking {
            putIntAsync(key, value)
        }
    }

    override fun putFloat(key: String, value: Float) {
        runBlocking {
            putFloatAsync(key, value)
        }
    }

    override fun putLong(key: String, value: Long) {
        runBlocking {
            putLongAsync(key, value)
        }
    }

    /**
     * Only the string-typed key is removed here, and removeBoolean covers booleans.
     */
    override fun remove(key: String) {
        runBlocking {
            removeStringAsync(key)
        }
    }

    override fun removeBoolean(key: String) {
        runBlocking {
            removeBooleanAsync(key)
        }
    }

    /**
     * The predicate returns true on the first snapshot, so first stops after one emission. For a
     * missing key with defaultValue false, result stays false.
     */
    override fun getBoolean(key: String, defaultValue: Boolean) = runBlocking {
        var result = defaultValue
        getStore().data.first {
            result = it[booleanPreferencesKey(key)] ?: defaultValue
            true
        }
        return@runBlocking result
    }

    @Throws(InterruptedException::class)
    override fun getFloat(key: String, defaultValue: Float): Float = runBlocking {
        var result = defaultValue
        // Same single-snapshot read as getBoolean, using a float-typed key.
        getStore().data.first {
            result = it[floatPreferencesKey(key)] ?: defaultValue
            true
        }
        return@runBlocking result
    }

    override fun getInt(key: String, defaultValue: Int) = runBlocking {
        var result = defaultValue
        getStore().data.first {
            result = it[intPreferencesKey(key)] ?: defaultValue
            true
        }
        return@runBlocking result
    }

    override fun getLong(key: String, defaultValue: Long) = runBlocking {
        var result = defaultValue
        getStore().data.first {
            result = it[longPreferencesKey(key)] ?: defaultValue
            true
        }
        return@runBlocking result
    }

    override fun getString(key: String, defaultValue: String): String = runBlocking {
        var result = defaultValue
        getStore().data.first {
            result = it[stringPreferencesKey(key)] ?: defaultValue
            true
        }
        return@runBlocking result
    }

    suspend fun putStringAsync(key: String, value: String) {
        // edit applies the change in one transaction and suspends until it is written.
        getStore().edit { it[stringPreferencesKey(key)] = value }
    }

    suspend fun putBooleanAsync(key: String, value: Boolean) {
        getStore().edit { it[booleanPreferencesKey(key)] = value }
    }

    suspend fun putIntAsync(key: String, value: Int) {
        getStore().edit { it[intPreferencesKey(key)] = value }
    }

    suspend fun putFloatAsync(key: String, value: Float) {
        getStore().edit { it[floatPreferencesKey(key)] = value }
    }

    suspend fun putLongAsync(key: String, value: Long) {
        getStore().edit { it[longPreferencesKey(key)] = value }
    }

    suspend fun removeStringAsync(key: String) {
        // Removing a key that is absent leaves the preferences unchanged.
        getStore().edit { it.remove(stringPreferencesKey(key)) }
    }

    suspend fun removeBooleanAsync(key: String) {
        getStore().edit { it.remove(booleanPreferencesKey(key)) }
    }
}
