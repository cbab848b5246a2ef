/*
 * Requests contact data for version lv and passes a Response to processor.
 */
package app.contacts.cache

import com.ch999.soldalin.contacts.cache.model.data.ContactCacheProtobufData.Response

interface ContactDataRequester {
    fun requestData(lv: String, processor: (Response) -> Unit)
}
