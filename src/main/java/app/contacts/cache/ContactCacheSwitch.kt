/*
 * Keeps the persisted contact-cache switch and the LoadMode derived from it. loadSwitchFromStorage
 * reads the switch from CacheFacade, and setSwitch stores and remaps it only when the value
 * changes. The public flags combine isEnabled, which needs switch > 0, with the mode's own checks.
 */
package app.contacts.cache

import app.cache.prefs.CacheFacade
import app.contacts.config.ContactCacheConfig

/**
 * 开关
 */
internal class ContactCacheSwitch {

    val isEnabled: Boolean
        get() = this.`switch` > 0
    private var `switch`: Int = 0
    var loadMode: LoadMode = LoadMode.LOAD_MODE_NETWORK_ONLY
        private set

    companion object {
    }

    val loadDelay: Long
        get() = CacheFacade.getLong("loadFromNetworkDelay", 0)

    private fun describe(): String {
        return "当前加载模式：" + this.loadMode.label() +
                (if (this.loadMode == LoadMode.LOAD_MODE_CACHE_AND_NETWORK) {
                    "，延时 " + this.loadDelay + " ms"
                } else {
                    ""
                })
    }

    val isCacheAndNetwork: Boolean
        get() = this.isEnabled && this.loadMode.usesCache()

    val shouldUseDynamic: Boolean
        get() = this.isEnabled && this.loadMode.usesDynamic()

    /**
     * True whenever caching is disabled, whatever the mode.
     */
    fun shouldLoadNetwork(): Boolean {
        return !this.isEnabled || this.loadMode.loadsNetwork()
    }

    /**
     * Example: switch -1 maps to cache-and-network, but isEnabled stays false, so
     * isCacheAndNetwork is false and shouldLoadNetwork is true.
     */
    private fun updateLoadMode() {
        this.loadMode = when (this.`switch`) {
            0 -> LoadMode.LOAD_MODE_NETWORK_ONLY
            1 -> LoadMode.LOAD_MODE_CACHE_AND_NETWORK
            2 -> LoadMode.LOAD_MODE_CACHE_AND_DYNAMIC
            else -> LoadMode.LOAD_MODE_CACHE_AND_NETWORK
        }
    }

    fun loadSwitchFromStorage() {
        this.`switch` = CacheFacade.getInt("contact_cache_switch", 0)
        updateLoadMode()
        ContactCacheConfig
            .log("从缓存读取到 switch: " + this.`switch` + ", isEnable: " + this.isEnabled + ", " + describe())
    }

    fun setSwitch(value: Int?) {
        // Null counts as 0, which disables the cache; an unchanged value writes and logs nothing.
        val newValue = value ?: 0
        if (this.`switch` != newValue) {
            this.`switch` = newValue
            CacheFacade.putInt("contact_cache_switch", newValue)
            updateLoadMode()
            if (this.isEnabled) {
                ContactCacheConfig.logInfo("设置联系人缓存开关后")
            }
        }
    }
}
