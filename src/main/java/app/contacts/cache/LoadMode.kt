package app.contacts.cache

/**
 * How the contacts screens combine the file cache with the network (the switch values 0, 1, 2).
 */
internal enum class LoadMode(private val text: String) {
    LOAD_MODE_NETWORK_ONLY("仅网络"),
    LOAD_MODE_CACHE_AND_NETWORK("缓存 + 网络"),
    LOAD_MODE_CACHE_AND_DYNAMIC("缓存 + 动态数据");

    fun label(): String = text

    fun usesCache(): Boolean = this != LOAD_MODE_NETWORK_ONLY

    fun usesDynamic(): Boolean = this == LOAD_MODE_CACHE_AND_DYNAMIC

    fun loadsNetwork(): Boolean = this != LOAD_MODE_CACHE_AND_DYNAMIC
}
