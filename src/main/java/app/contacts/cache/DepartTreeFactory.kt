/*
 * Declares the factory that turns the cached tree, search text and requested department into a
 * SearchResultSource. The implementation returns null when either the tree or the department is
 * missing. Otherwise it returns a ContactSearchState.
 */
package app.contacts.cache

import app.contacts2.SelectableItem
import app.contacts4.ContactSearchState
import app.contacts4.SearchResultSource
import com.ch999.soldalin.contacts.cache.model.data.ContactCacheDepartTreeData
import com.ch999.soldalin.contacts.cache.model.data.ContactCacheProtobufData.Response
import contacts.ContactPermissionManager

interface DepartTreeFactory {
    fun create(
        contactsData: Response,
        departTree: ContactCacheDepartTreeData?,
        searchText: String?,
        depart: SelectableItem?
    ): SearchResultSource?
}

/**
 * Searches the cached tree: with no search text the result is the requested department alone;
 * otherwise the visible users whose name or duty, and the departments and stores whose name or
 * code, contain the text (case-insensitive).
 */
class DepartTreeFactoryImpl : DepartTreeFactory {
    override fun create(
        contactsData: Response,
        departTree: ContactCacheDepartTreeData?,
        searchText: String?,
        depart: SelectableItem?
    ): SearchResultSource? {
        departTree ?: return null
        val requestParam = depart ?: return null
        // When departId is not numeric or is not in the map, departWrapper is null, and a result
        // is still returned.
        val departWrapper = requestParam.departId?.toIntOrNull()?.let { departTree.departMap[it] }
        // For example, "  AB " becomes the key "ab". Text made only of whitespace counts as empty.
        // The untrimmed searchText is the value passed on.
        val key = searchText?.trim()?.lowercase()
        if (key.isNullOrEmpty()) {
            return ContactSearchState(requestParam, searchText, departTree, departWrapper, emptyList(), emptyList(), emptyList())
        }
        // Visibility is checked for each matching user against the requested department.
        val users = departTree.getUsers().filter {
            (it.searchName.contains(key) || it.searchWorkDuty.contains(key)) &&
                ContactPermissionManager.isUserVisible(it, requestParam)
        }
        val departs = departTree.getDeparts().filter {
            (it.searchName.contains(key) || it.searchDepartCode.contains(key)) &&
                ContactPermissionManager.isDepartVisible(it, requestParam)
        }
        // Matching departments are split by isDepart into two lists, departments first and then
        // the rest. Each list keeps the tree's order.
        return ContactSearchState(
            requestParam,
            searchText,
            departTree,
            departWrapper,
            users,
            departs.filter { it.isDepart },
            departs.filter { !it.isDepart },
        )
    }
}
