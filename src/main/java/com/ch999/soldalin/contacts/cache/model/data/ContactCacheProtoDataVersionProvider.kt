package com.ch999.soldalin.contacts.cache.model.data

/**
 * Supplies the data version string through getLv, and whether the data came from the cache.
 */
interface ContactCacheProtoDataVersionProvider {
    var isFromCache: Boolean

    fun getLv() : String? // 数据版本号
}
