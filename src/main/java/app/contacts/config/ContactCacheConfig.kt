package app.contacts.config

import android.util.Log
import app.contacts.cache.CacheStoreImpl
import app.contacts.cache.ContactCacheSwitch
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
