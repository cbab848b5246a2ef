/*
 * Joins PreferenceStore and KeyValueStore so one object serves both kinds of access.
 */
package app.cache.prefs

import app.storage.KeyValueStore
import storage.prefs.PreferenceStore

interface UnifiedCache : PreferenceStore, KeyValueStore
