package app.contacts.cache

import com.ch999.soldalin.contacts.cache.model.data.ContactCacheDepartTreeData
import com.ch999.soldalin.contacts.cache.model.data.ContactCacheProtobufData.Response

interface DepartTreeMapper {
    /**
     * The return type allows null, so callers must handle a missing tree.
     */
    fun toDepartTree(data: Response): ContactCacheDepartTreeData?
    fun mergeData(currentData: Response, newData: Response): Response?
}
