/*
 * Wraps one cached department, its user list and the department tree, and maps them into
 * department info and a user page. Both are built together on the first get() and kept. Setting
 * requestParam drops the kept pair, so the next get() rebuilds it for the new parameter.
 */
package app.contacts4

import com.ch999.soldalin.contacts.cache.model.data.ContactCacheDepartTreeData
import com.ch999.soldalin.contacts.cache.model.data.ContactCacheDepartWrapper
import com.ch999.soldalin.contacts.cache.model.data.ContactCacheUserListData
import com.ch999.soldalin.contacts.list.model.data.ContactsDepartmentInfoData
import com.ch999.soldalin.contacts.list.model.data.ContactsUserPageData
import app.contacts2.SelectableItem

internal class DepartViewState(
    val departTree: ContactCacheDepartTreeData,
    val departWrapper: ContactCacheDepartWrapper,
    val userList: ContactCacheUserListData,
) : ContactsPageSource {

    // 请求参数
    var requestParam: SelectableItem? = null
        set(value) {
            field = value
            // Clearing the kept pair here means get() never returns data built for a previous
            // requestParam.
            cachedPair = null
        }
    /**
     * Built on the first get() and cleared whenever requestParam is set, so the returned pair
     * follows the current requestParam.
     */
    private var cachedPair: Pair<ContactsDepartmentInfoData, ContactsUserPageData>? = null

    /**
     * Both halves are built with the same requestParam, which may be null.
     */
    private fun buildPair(): Pair<ContactsDepartmentInfoData, ContactsUserPageData> {
        return ContactsCacheMapper.buildDepartmentInfo(departWrapper, departTree, requestParam) to
                ContactsCacheMapper.buildUserPage(departWrapper, departTree, requestParam)
    }

    override fun get(): Pair<ContactsDepartmentInfoData, ContactsUserPageData> {
        return cachedPair ?: buildPair().also { cachedPair = it }
    }

    override val departId: Int?
        get() = departWrapper.numericId

    override fun toString(): String {
        // Calling get() here builds and stores the pair if it is not built yet. A null
        // departRouter is printed as an empty route.
        val router = get().first.departRouter ?: emptyList()
        val routerStr = router.joinToString(" > ") {
            it.departName + "(" + it.departId + ")"
        }
        return "(depart=${departWrapper}, userList=${userList}, router=${routerStr})"
    }
}
