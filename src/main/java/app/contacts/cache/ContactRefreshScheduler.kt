/*
 * Batches background refreshes of contact users. Each qualifying node id joins a pending set and
 * re-arms a 100 ms delayed post of this Runnable, so a burst of calls ends in one fetchUsers call.
 */
package app.contacts.cache

import app.contacts.config.ContactCacheConfig
import app.contacts4.ContactNode
import executor2.AppExecutor

class ContactRefreshScheduler : Runnable {
    companion object {
    }

    private val cache: ContactsRepository2 = FileContactCacheRepository()
    private val pendingIds: MutableSet<Int> = LinkedHashSet()
    private var callback: ContactsView? = null

    fun scheduleRefresh(original: ContactNode?, callback: ContactsView) {
        if (original == null) {
            return
        }
        val refreshNetwork = ContactCacheConfig.shouldRefreshNetwork()
        if (!refreshNetwork) {
            return
        }
        val isGroup = original.isGroup
        if (isGroup) {
            return
        }
        // Set before the age check, so even a node skipped below replaces the view the next batch
        // reports to.
        this.callback = callback
        val lastUpdateTime = original.lastUpdateTime
        val currentTimeMillis = System.currentTimeMillis()
        // Example: a node updated 30 s ago gives 30000 <= 60000 and is skipped; one updated 90 s
        // ago proceeds.
        if (currentTimeMillis - lastUpdateTime <= 60 * 1000L) {
            return
        }
        original.lastUpdateTime = System.currentTimeMillis()
        synchronized<Unit>(pendingIds) { pendingIds.add(original.id) }
        AppExecutor.getHandler().removeCallbacks(this)
        AppExecutor.getHandler().postDelayed(this, 100)
    }

    override fun run() {
        synchronized<Unit>(pendingIds) {
            if (!pendingIds.isEmpty()) {
                // Snapshot and clear under the lock, so ids added later form the next batch.
                val list = pendingIds.toList()
                pendingIds.clear()
                cache.fetchUsers(list, callback)
            }
        }
    }
}
