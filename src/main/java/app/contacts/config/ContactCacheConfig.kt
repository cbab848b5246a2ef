package app.contacts.config

import android.util.Log
import app.contacts.cache.CacheStoreImpl
import app.contacts.cache.ContactCacheLoader
import app.contacts.cache.ContactCacheSwitch
import app.contacts.cache.ContactRefreshScheduler
import app.contacts.cache.ContactsView
import app.contacts2.SelectableItem
import app.contacts4.ContactsPageSource
import app.contacts4.DetailSource
import app.contacts4.SearchResultSource
import com.ch999.soldalin.contacts.cache.model.data.ContactCacheDepartUserListData
import com.ch999.lib.common.provider.JiujiContextProvider
import com.ch999.soldalin.contacts.common.model.data.ContactsUserData
import com.ch999.soldalin.contacts.offline.model.data.OfflineContactsData
import com.ch999.soldalin.contacts.offline.model.data.OfflineContactsDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Settings and state of the local contacts cache.
 */
object ContactCacheConfig {
    /** Version of the cached contact list; null makes the next load fetch it from the network. */
    var version: String? = null

    private val switch: ContactCacheSwitch by lazy { ContactCacheSwitch().also { it.loadSwitchFromStorage() } }

    /** The config itself, for callers that reach it as ContactCacheConfig.config. */
    val config: ContactCacheConfig get() = this

    /** The one loader of the file cache that every contacts screen reads through. */
    val loader: ContactCacheLoader by lazy { ContactCacheLoader() }

    private val refreshScheduler by lazy { ContactRefreshScheduler() }

    /**
     * A department's header and first user page from the cache: [onHit] gets them, [onMiss] runs
     * when the cache is off or has no such department (and, as the switch says, after the cache).
     */
    fun readDepartmentCache(request: SelectableItem, onHit: (ContactsPageSource) -> Unit, onMiss: () -> Unit) =
        loader.loadDepartList(request, { it?.let(onHit) }, onMiss)

    /** The same for a search by key: the matching staff or department, from the cache. */
    fun readSearchCache(request: SelectableItem, onHit: (SearchResultSource) -> Unit, onMiss: () -> Unit) =
        loader.loadGroupList(request, { it?.let(onHit) }, onMiss)

    /** A colleague's profile from the cache, by staff id, as readDepartmentCache does for departments. */
    fun query(userId: Int, onHit: (DetailSource) -> Unit, onMiss: () -> Unit) =
        loader.loadUserFromCache(userId, { it?.let(onHit) }, onMiss)

    /** In cache-and-dynamic mode a shown user's live data (status, trip) is fetched for [view]. */
    fun fetchDynamicData(user: ContactsUserData, view: ContactsView) = refreshScheduler.scheduleRefresh(user, view)

    suspend fun getDepartUserList(depart: SelectableItem?): ContactCacheDepartUserListData? = loader.getDepartUserList(depart)

    /** A new login may be another user or tenant, so the cached version no longer holds. */
    fun onLoginSuccess() {
        version = null
    }

    /** Writes one line of the contacts cache's trace to the debug log. */
    fun log(message: String?) {
        Log.d("ContactCache", message.toString())
    }

    fun logInfo(message: String?) {
        Log.i("ContactCache", "$message ${getStatus()}")
    }

    fun logMessage(message: String?) = logInfo(message)

    fun isDebug(): Boolean = Log.isLoggable("ContactCache", Log.DEBUG)

    fun isVerbose(): Boolean = Log.isLoggable("ContactCache", Log.VERBOSE)

    fun isEnabled(): Boolean = switch.isEnabled

    fun isEnable(): Boolean = isEnabled()

    /** The server's switch: 0 network only, 1 cache then network, 2 cache and dynamic data. */
    fun setEnable(value: Int?) = switch.setSwitch(value)

    fun useCache(): Boolean = switch.isCacheAndNetwork

    /** In cache-then-network mode the network load follows the cache after getWaitDelay(). */
    fun isCacheWaitEnabled(): Boolean = isEnabled() && switch.shouldLoadNetwork()

    fun getWaitDelay(): Long = switch.loadDelay

    /** In cache-and-dynamic mode a cache hit only refreshes the dynamic department and user data. */
    fun shouldRefreshNetwork(): Boolean = switch.shouldUseDynamic

    fun markStarted() = log("通讯录缓存开始加载，${getStatus()}")

    fun getStatus(): String = "isEnable: ${isEnabled()}, mode: ${switch.loadMode.label()}, version: $version"

    /** Drops the cached versions, so the next load fetches the full contact list again. */
    fun clear() {
        version = null
        CacheStoreImpl().version = null
    }

    /** A contact kept on the device, by staff id; null when it isn't there. */
    suspend fun getContactById(id: Int): ContactsUserData? = withContext(Dispatchers.IO) {
        OfflineContactsDatabase.getDatabase(JiujiContextProvider.getApplication()).cacheDao
            .get(id.toString()).firstOrNull()?.let { OfflineContactsData.toUserData(it) }
    }
}
