package com.ch999.soldalin.contacts.cache.model.data

/**
 * Supplies the data version string through getLv.
 */
interface ContactCacheProtoDataVersionProvider {
    fun getLv() : String // 数据版本号
}
