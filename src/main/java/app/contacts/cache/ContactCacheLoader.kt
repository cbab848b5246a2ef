/*
 * Runs cache-first loading of contact departments, groups and users, falling back to or following
 * up with a network load according to ContactCacheConfig flags. When caching is off, the three
 * callback loaders go straight to the network. Otherwise a repository observer feeds a cached item
 * or null to the caller, and waitForCacheDelay decides when the network load runs in wait mode.
 * Lifecycle hooks reset the repository and the shared ContactCacheConfig.version.
 */
package app.contacts.cache

import app.contacts.config.ContactCacheConfig
import app.contacts2.SelectableItem
import app.contacts4.ContactsPageSource
import app.contacts4.DetailSource
import app.contacts4.HasDepartId
import app.contacts4.SearchResultSource
import com.ch999.lib.common.provider.JiujiContextProvider
import com.ch999.soldalin.base.database.UserDatabase
import com.ch999.soldalin.contacts.cache.model.data.ContactCacheDepartUserListData
import com.ch999.soldalin.contacts.common.model.data.ContactsUserData
import contacts.ContactPermissionManager
import executor2.AppExecutor

class ContactCacheLoader {
    private val cache: ContactsRepository2 = FileContactCacheRepository()
    private var started: Boolean = false

    /**
     * Does nothing when caching is disabled; otherwise it hands the repository's current cacheKey
     * straight back to setKey.
     */
    fun loadFromCache(logPrefix: String) {
        val disableCache = !ContactCacheConfig.isEnabled()
        if (disableCache) {
            return
        }
        val version = cache.cacheKey
        ContactCacheConfig.log(logPrefix + "请求缓存数据: " + version)
        ContactCacheConfig.log(ContactCacheConfig.version)
        cache.setKey(version)
    }

    fun clearCache() {
        cache.clear()
    }

    fun loadDepartList(
        requestParam: SelectableItem,
        callback: (ContactsPageSource?) -> Unit,
        loadFromNetwork: () -> Unit
    ) {
        loadWithCache(requestParam, callback, { v -> cache.observeDepartList(requestParam, v) }, loadFromNetwork)
    }

    suspend fun getContactUser(userId: Int): ContactsUserData? {
        return cache.loadUser(userId)
    }

    /**
     * Same flow as loadWithCache but for one user: a cache hit only reaches callback, with no
     * updateTree, and shouldRefreshNetwork is checked after waitForCacheDelay whatever the cache
     * returned.
     */
    fun loadUserFromCache(userId: Int, callback: (DetailSource?) -> Unit, loadFromNetwork: () -> Unit) {
        if (!ContactCacheConfig.isEnabled()) {
            loadFromNetwork()
            return
        }
        if (ContactCacheConfig.useCache()) {
            cache.observeUser(userId) { user ->
                if (user == null) {
                    ContactCacheConfig.log("加载缓存数据失败，降级为网络加载")
                    val cacheAndWait = ContactCacheConfig.isCacheWaitEnabled()
                    if (!cacheAndWait) {
                        loadFromNetwork()
                    }
                } else {
                    callback(user)
                }
            }
        }
        // In wait mode the network load is scheduled here even on a cache hit; with refresh also
        // on, loadFromNetwork is reached both from here and from the check below.
        waitForCacheDelay(loadFromNetwork)
        val shouldRefreshNetwork = ContactCacheConfig.shouldRefreshNetwork()
        if (shouldRefreshNetwork) {
            loadFromNetwork()
        }
    }

    suspend fun getDepartUserList(parent: SelectableItem?): ContactCacheDepartUserListData? {
        return cache.loadDepartUsers(parent)
    }

    /**
     * Acts only in wait mode. Example: with useCache true and a delay of 300, the task is posted
     * to the main thread about 300 ms later; with delay 0 or useCache false it runs at once on the
     * caller's thread.
     */
    private fun waitForCacheDelay(networkLoadTask: () -> Unit) {
        val cacheAndWait = ContactCacheConfig.isCacheWaitEnabled()
        if (cacheAndWait) {
            val hasCache = ContactCacheConfig.useCache()
            if (hasCache && ContactCacheConfig.getWaitDelay() > 0) {
                AppExecutor.postOnMain(ContactCacheConfig.getWaitDelay()) { networkLoadTask() }
            } else {
                networkLoadTask()
            }
        }
    }

    /**
     * The cache parameter is an observer that passes the cached item, or null on a miss, to the
     * given lambda. A miss goes to the network unless wait mode schedules it below, and a hit is
     * shown before any tree update.
     */
    private fun <T : HasDepartId> loadWithCache(
        parent: SelectableItem?,
        view: (T?) -> Unit,
        cache: ((T?) -> Unit) -> Unit,
        networkLoadTask: () -> Unit
    ) {
        if (!ContactCacheConfig.isEnabled()) {
            networkLoadTask()
            return
        }
        if (ContactCacheConfig.useCache()) {
            cache { t ->
                if (t == null) {
                    ContactCacheConfig.log("加载缓存数据失败，降级为网络加载")
                    val cacheAndWait = ContactCacheConfig.isCacheWaitEnabled()
                    if (!cacheAndWait) {
                        networkLoadTask()
                    }
                } else {
                    view(t)
                    val shouldRefreshNetwork = ContactCacheConfig.shouldRefreshNetwork()
                    if (shouldRefreshNetwork) {
                        // this. is required because the cache parameter shadows the repository
                        // field.
                        this.cache.updateTree(t, parent)
                    }
                }
            }
        }
        waitForCacheDelay(networkLoadTask)
    }

    fun checkVersion(version: String?) {
        if (!ContactCacheConfig.isEnabled()) {
            return
        }
        // A null or empty version, or one equal to the stored key, leaves everything unchanged.
        if (version.isNullOrEmpty()) {
            return
        }
        val cacheKey = cache.cacheKey
        if (version == cacheKey) {
            return
        }
        ContactCacheConfig.log("版本不一致请求数据: $cacheKey -> $version")
        cache.setKey(cacheKey)
    }

    fun resetStarted() {
        started = false
    }

    fun onAppStart() {
        if (!UserDatabase.isLoggedIn(JiujiContextProvider.getApplication())) {
            return
        }
        // started limits markStarted and the startup cache load to one run until resetStarted;
        // permissions below load on every logged-in call.
        if (!started) {
            started = true
            ContactCacheConfig.markStarted()
            loadFromCache("启动 app 时")
        }
        ContactPermissionManager.loadPermissions()
    }

    fun onLogin() {
        ContactCacheConfig.log("登录成功，清空版本，关闭开关")
        // Login and logout reset the same way: the repository is cleared and the shared version
        // set to null.
        clearCache()
        ContactCacheConfig.version = null
    }

    fun onLogout() {
        ContactCacheConfig.log("退出登录，清空版本，关闭开关")
        clearCache()
        ContactCacheConfig.version = null
    }

    fun clearVersion() {
        cache.refresh()
    }

    fun loadGroupList(
        requestParam: SelectableItem,
        callback: (SearchResultSource?) -> Unit,
        loadFromNetwork: () -> Unit
    ) {
        loadWithCache(requestParam, callback, { v -> cache.observeDepart(requestParam, v) }, loadFromNetwork)
    }
}
