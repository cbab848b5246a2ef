package app.util4

import app.common.AppConfig

/**
 * 服务器配置基类
 */
open class ServerConfig {

    /**
     * 获取主机地址（从 AppConfig 获取）
     */
    fun getHostUrl(): String = AppConfig.moaUrl

    /**
     * 获取完整的 API 基础地址
     * 为：hostUrl + "/small-oa"
     */
    fun getBaseUrl(): String {
        // No separator is added or removed. A host URL ending in "/" therefore yields
        // "//small-oa".
        return getHostUrl() +"/small-oa"
    }
}
