package app.contacts3

import app.cache.prefs.CacheFacade

class CacheTimestampPolicy {
    // The cache is stale once the last full load is more than a day old
    fun isStale(): Boolean {
        val time = System.currentTimeMillis()
        val lastLoad = CacheFacade.getLong("offline_contacts_load_time")
        // With a 24-hour window, a load at time T becomes stale after T + 86,400,000 ms.
        return time - lastLoad > CACHE_DURATION_MS
    }

    fun markLoaded() {
        CacheFacade.putLong("offline_contacts_load_time",System.currentTimeMillis())
    }

    companion object {
        private const val CACHE_DURATION_MS = 24 * 60 * 60 * 1000L
    }
}
