package com.ch999.lib.statistics.albedor.model.data

import core.PageTrackManager
import app.syrevan.AlbeDorUtil

interface IAlbeDorConfig {
    val manager: PageTrackManager
    val clientInfo: IAlbeDorClientInfo

    /**
     * 辅助方法：通过 Map 注册路径
     * 该方法已标记为 @Deprecated。
     *
     * @param paths 待注册的路径映射
     */
    @Deprecated(
        message = "此方法使用反射读取字段，可能因混淆、R8 压缩或字段语义变化导致功能失效。" +
                "只建议用于 debug 调试。建议使用 registerPathsUnsafe 并手动提供 map，" +
                "或引入注解机制替代反射。",
        level = DeprecationLevel.ERROR
    )
    /**
     * Declared at ERROR level, so any call fails to compile; the body only hands this config and
     * the map to AlbeDorUtil.
     */
    fun registerPaths(paths: Map<String, String>) {
        AlbeDorUtil.applyPathsFromMap(this, paths)
    }
}
