package com.ch999.lib.map.core.data

/**
 * The map SDKs the app knows, each with the IMapManager class that starts it.
 */
enum class MapPlatform(val managerClassName: String) {
    TENCENT("com.ch999.lib.map.tencent.MapManagerImpl")
}
