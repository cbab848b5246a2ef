/*
 * Declares the contact repository behind the contacts screens. It is keyed through setKey and
 * cacheKey, and it can be refreshed or cleared. It pushes department lists, user details and
 * department searches to callbacks, and it loads department users or one user through suspend
 * calls. It also fetches a list of users for a ContactsView and updates a tree node for a
 * department.
 */
package app.contacts.cache

import app.contacts2.SelectableItem
import app.contacts4.ContactNode
import app.contacts4.ContactsPageSource
import app.contacts4.DetailSource
import app.contacts4.HasDepartId
import app.contacts4.SearchResultSource
import com.ch999.soldalin.contacts.cache.model.data.ContactCacheDepartUserListData
import com.ch999.soldalin.contacts.common.model.data.ContactsUserData

interface ContactsRepository2 {
    val cacheKey: String

    fun setKey(key: String)

    fun refresh()

    fun clear()

    fun observeDepartList(
        depart: SelectableItem,
        callback: (ContactsPageSource?) -> Unit,
    )

    /**
     * Suspends, and yields null when the department is not in the cache.
     */
    suspend fun loadDepartUsers(depart: SelectableItem?): ContactCacheDepartUserListData?

    fun observeUser(userId: Int, callback: (DetailSource?) -> Unit)

    fun observeDepart(depart: SelectableItem, callback: (SearchResultSource?) -> Unit)

    suspend fun loadUser(userId: Int): ContactsUserData?

    fun fetchUsers(userList: List<Int>?, view: ContactsView?)

    fun updateTree(node: HasDepartId, depart: SelectableItem?)

}
