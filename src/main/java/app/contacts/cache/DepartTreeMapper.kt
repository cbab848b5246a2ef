package app.contacts.cache

import com.ch999.soldalin.contacts.cache.model.data.ContactCacheDepartTreeData
import com.ch999.soldalin.contacts.cache.model.data.ContactCacheProtobufData.Response

interface DepartTreeMapper {
    /**
     * Builds the department tree and user map of one cached response.
     */
    fun toDepartTree(data: Response): ContactCacheDepartTreeData
    fun mergeData(currentData: Response, newData: Response): Response?
}
