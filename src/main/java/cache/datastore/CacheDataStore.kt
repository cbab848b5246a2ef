package cache.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

/**
 * The one preferences DataStore behind DataStorePreferencesCache (file "cache_preferences"),
 * shared by every Context of the process.
 */
val Context.cacheDataStore: DataStore<Preferences> by preferencesDataStore(name = "cache_preferences")
