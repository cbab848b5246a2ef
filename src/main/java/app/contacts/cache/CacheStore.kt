/*
 * Contract for one cached contact Response and its version string.
 */
package app.contacts.cache

import com.ch999.soldalin.contacts.cache.model.data.ContactCacheProtobufData.Response

interface CacheStore {
    var version: String?

    val data: Response?

    fun save(data: Response)
}
