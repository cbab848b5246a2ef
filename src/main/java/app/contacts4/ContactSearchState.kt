/*
 * Turns one cached search into the data a search screen shows: the matched users, departments and
 * stores, plus the currently selected department if there is one. The result is built on the first
 * get() and then kept, so later calls return the same pair. The pair holds the search result and,
 * only when no staff matched, the user page of the selected department. Both results are marked
 * isFromCache. UserDetailResult follows the same build-once pattern for a single colleague's
 * profile, using the same department tree.
 */
package app.contacts4

import com.ch999.soldalin.contacts.cache.model.data.ContactCacheDepartTreeData
import com.ch999.soldalin.contacts.cache.model.data.ContactCacheDepartWrapper
import com.ch999.soldalin.contacts.cache.model.data.ContactCacheUserWrapper
import com.ch999.soldalin.contacts.common.model.data.ContactsUserData
import com.ch999.soldalin.contacts.list.model.data.ContactsUserPageData
import com.ch999.soldalin.contacts.search.model.data.ContactsSearchDepartData
import com.ch999.soldalin.contacts.search.model.data.ContactsSearchResultData
import app.contacts2.SelectableItem
import com.ch999.soldalin.contacts.detail.model.data.ContactsDetailData
import com.ch999.soldalin.contacts.detail.model.data.DepartInfo
import com.ch999.soldalin.contacts.detail.model.data.UserInfo

class ContactSearchState(
    // 请求参数
    val requestParam: SelectableItem,
    val searchKey: String?,
    val departTree: ContactCacheDepartTreeData,
    var depart: ContactCacheDepartWrapper?,
    val searchUsers: List<ContactCacheUserWrapper>,
    val searchDeparts: List<ContactCacheDepartWrapper>,
    val searchStores: List<ContactCacheDepartWrapper>,
) : SearchResultSource {

    /**
     * Stays null until the first get(). Assigning depart afterwards does not clear it, so the kept
     * pair still reflects the depart that was set when it was built.
     */
    private var cachedResult: Pair<ContactsSearchResultData, ContactsUserPageData?>? = null

    /**
     * The search result is built first because whether a user page is built depends on its
     * staffResult.
     */
    private fun buildResult(): Pair<ContactsSearchResultData, ContactsUserPageData?> {
        val department = buildSearchResult()
        return department to department.buildUserPage()
    }

    /**
     * Builds a user page only when the search found no staff and a department is selected. For
     * example, 0 matched users with depart set gives that department's page, while 3 matched users
     * give null. Because staffResult comes from searchUsers.map, it is empty exactly when
     * searchUsers is empty.
     */
    private fun ContactsSearchResultData.buildUserPage(): ContactsUserPageData? {
        return if (staffResult.isNullOrEmpty()) {
            depart?.let {
                ContactsCacheMapper.buildUserPage(it, departTree, requestParam)
            }
        } else null
    }

    /**
     * Departments and stores share this mapping and both get itemType 0. The numeric id is turned
     * into a string, and the first constructor argument is left null.
     */
    private fun ContactCacheDepartWrapper.toSearchDepart(): ContactsSearchDepartData {
        val protoDepart = depart
        return ContactsSearchDepartData(
            null,
            code = protoDepart.departCode,
            id = protoDepart.id.toString(),
            name = protoDepart.name,
            companyTel = protoDepart.departTel,
            itemType = 0,
        )
    }

    /**
     * User mapping is delegated to ContactsCacheMapper, which also receives the department tree.
     */
    private fun ContactCacheUserWrapper.toSearchUser(): ContactsUserData {
        return ContactsCacheMapper.buildUser(this, departTree)
    }

    private fun buildSearchResult(): ContactsSearchResultData {
        // Reads the mutable depart once, so the null check and the mapping both use the same
        // value.
        val depart = this.depart
        return ContactsSearchResultData(
            departResult = depart?.let {
                ContactsCacheMapper.buildDepartmentInfo(it, departTree, requestParam)
            },
            staffResult = searchUsers.map { it.toSearchUser() },
            departList = searchDeparts.map { it.toSearchDepart() },
            storeList = searchStores.map { it.toSearchDepart() },
        ).apply {
            // The label is needed because inside apply an unqualified searchKey would refer to the
            // result object's own property.
            this.searchKey = this@ContactSearchState.searchKey
            isFromCache = true
        }
    }

    /**
     * Returns the kept pair, or builds it on the first call and stores it.
     */
    override fun get(): Pair<ContactsSearchResultData, ContactsUserPageData?> {
        return cachedResult ?: buildResult().also {
            cachedResult = it
        }
    }

    /**
     * Read live from depart rather than from the kept result. It is null when no department is
     * selected.
     */
    override val departId: Int?
        get() = depart?.numericId

    /**
     * Gives only the counts of the matched lists, not their contents.
     */
    override fun toString(): String {
        return "搜索【${searchKey}】" +
                ", depart: ${depart}" +
                ", users: ${searchUsers.size}" +
                ", departs: ${searchDeparts.size}" +
                ", stores: ${searchStores.size}"
    }
}

/**
 * A colleague's profile built from the contact cache: the user's own fields and the department
 * they belong to. Built on the first get() and kept.
 */
internal class UserDetailResult(
    private val departTree: ContactCacheDepartTreeData,
    private val user: ContactCacheUserWrapper,
) : DetailSource {

    /**
     * Null until the first get(), after which it holds the built profile.
     */
    private var cached: ContactsDetailData? = null

    private fun build(): ContactsDetailData {
        val contactsUser = ContactsCacheMapper.buildUser(user, departTree)
        // Looks up the user's department by departId in the tree. If the id is absent from
        // departMap, departInfo ends up null.
        val departWrapper = departTree.departMap[user.user.departId]
        val departInfo = departWrapper?.let {
            val depart = it.depart
            // Only the code, id, name and type come from the cache. The other department fields
            // are left null.
            DepartInfo(
                departCode = depart.departCode,
                firstAdmin = null,
                departId = depart.id.toString(),
                departName = depart.name,
                personCount = null,
                secondAdmin = null,
                title = null,
                departLabel = null,
                departType = depart.departType,
                storeUrl = null,
            )
        }
        // Fields the cache does not hold, such as leader, signature and work status, are left
        // null.
        val userInfo = UserInfo(
            avatar = contactsUser.avatar,
            backgroundImg = null,
            workDuty = contactsUser.workDuty,
            leader = null,
            mobile = contactsUser.mobile,
            workPosition = contactsUser.workPosition,
            workLevel = contactsUser.workLevel,
            signature = null,
            staffId = contactsUser.staffId,
            staffName = contactsUser.staffName,
            workType = null,
            workStatus = null,
            checkTime = null,
            checkTimeTitle = null,
            tripTimeDesc = null,
            browseCount = null,
            workJob = null,
            attendanceDetialLink = null,
        )
        // Starts from the default detail object and overrides only the cache flag and the two info
        // blocks.
        return ContactsDetailData.create().copy(
            isFromCache = true,
            departInfo = departInfo,
            userInfo = userInfo,
        )
    }

    override fun get(): ContactsDetailData = cached ?: build().also { cached = it }

    override fun toString(): String = "UserDetailResult(user=${user.user})"
}
