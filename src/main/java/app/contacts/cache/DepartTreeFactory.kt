package app.contacts.cache

import app.contacts2.SelectableItem
import app.contacts4.SearchResultSource
import com.ch999.soldalin.contacts.cache.model.data.ContactCacheDepartTreeData
import com.ch999.soldalin.contacts.cache.model.data.ContactCacheProtobufData.Response

interface DepartTreeFactory {
    /**
     * departTree, searchText and depart are all nullable, so the factory must accept each being
     * absent, and it may return null.
     */
    fun create(
        contactsData: Response,
        departTree: ContactCacheDepartTreeData?,
        searchText: String?,
        depart: SelectableItem?
    ): SearchResultSource?
}
