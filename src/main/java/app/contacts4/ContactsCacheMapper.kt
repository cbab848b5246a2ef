/*
 * Turns the cached department and user wrapper tree into the data objects shown on the contacts
 * screens. A department's info combines an ancestor path with a department object. That object
 * recursively holds its visible child departments and its user lists. Built results are memoised
 * in each wrapper's businessData and reused on later calls. A selected SelectableItem forces a
 * fresh department info or user page and keeps it out of the cache. Visibility of departments and
 * users is decided by ContactPermissionManager. Users are ordered by job level, with the
 * department's admins moved to the front.
 */
package app.contacts4

import app.common.AppConfig
import app.contacts2.SelectableItem
import com.ch999.soldalin.contacts.cache.model.data.ContactCacheDepartTreeData
import com.ch999.soldalin.contacts.cache.model.data.ContactCacheDepartUserListData
import com.ch999.soldalin.contacts.cache.model.data.ContactCacheDepartWrapper
import com.ch999.soldalin.contacts.cache.model.data.ContactCacheUserListData
import com.ch999.soldalin.contacts.cache.model.data.ContactCacheUserWrapper
import com.ch999.soldalin.contacts.common.model.data.ComplaintData
import com.ch999.soldalin.contacts.common.model.data.ContactsUserData
import com.ch999.soldalin.contacts.common.model.data.DepartmentData
import com.ch999.soldalin.contacts.common.model.data.IntroduceData
import com.ch999.soldalin.contacts.list.model.data.ContactsDepartmentInfoData
import com.ch999.soldalin.contacts.list.model.data.ContactsUserBlockData
import com.ch999.soldalin.contacts.list.model.data.ContactsUserPageData
import contacts.ContactPermissionManager

internal object ContactsCacheMapper {

    fun buildDepartmentInfo(
        departWrapper: ContactCacheDepartWrapper,
        departTree: ContactCacheDepartTreeData,
        selectableItem: SelectableItem?
    ): ContactsDepartmentInfoData {
        val cached = departWrapper.businessData
        // A selected item bypasses the memoised value, because visibility rules depend on the
        // selection.
        val forceRebuild = selectableItem?.isSelected == true
        if (cached is ContactsDepartmentInfoData && !forceRebuild) return cached

        val parentDepartments = buildParentDepartments(departWrapper, selectableItem)
        val data = ContactsDepartmentInfoData(
            departRouter = parentDepartments,
            departInfo = buildDepartment(departWrapper, departTree, selectableItem)
        ).apply {
            isFromCache = true
            departInfo?.visibility = departWrapper.visibility
        }
        // Results built for a selection are not stored, so they cannot leak into later calls made
        // without one.
        if (!forceRebuild) {
            departWrapper.businessData = data
        }
        return data
    }

    fun buildChildDepartments(
        departWrapper: ContactCacheDepartWrapper,
        departTree: ContactCacheDepartTreeData,
        selectableItem: SelectableItem?
    ): List<DepartmentData>? {
        // A null child list yields null rather than an empty list. toMutableList makes a copy, so
        // sorting leaves the wrapper's own list untouched.
        val children = departWrapper.getNullableChildren()?.toMutableList() ?: return null
        // Sorts by type, then rank, then id. For example, two departments with equal type and rank
        // come out as id 5 before id 9.
        children.sortWith(
            compareBy<ContactCacheDepartWrapper> { it.depart.departType }
                .thenBy { it.depart.departRank }
                .thenBy { it.depart.id }
        )
        // Hidden children are dropped before mapping, so the recursion only descends into visible
        // branches.
        return children
            .filter { ContactPermissionManager.isDepartVisible(it, selectableItem) }
            .map { buildDepartment(it, departTree, selectableItem) }
    }

    fun buildDepartment(
        wrapper: ContactCacheDepartWrapper,
        departTree: ContactCacheDepartTreeData,
        selectableItem: SelectableItem?
    ): DepartmentData {
        val depart = wrapper.depart
        // This call recurses through buildChildDepartments, so it builds the whole visible subtree
        // beneath this department.
        val children = buildChildDepartments(wrapper, departTree, selectableItem)
        val userListData = wrapper.getUserListData(departTree, selectableItem)
        return DepartmentData(
            departId = depart.id.toString(),
            departName = depart.name,
            departShowTitle = if (depart.id == departTree.currentUserDepartId) "我的部门" else "",
            showDepart = null,
            departCode = depart.departCode,
            openingDate = null,
            organizeInfo = null,
            departRouter = null,
            children = children,
            childrenShowTitle = null,
            banner = null,
            info = null,
            address = null,
            personCount = userListData.personCount,
            firstAdmin = departTree.userMap[depart.firstAdmin]?.let { buildUser(it, departTree) },
            secondAdmin = departTree.userMap[depart.secondAdmin]?.let { buildUser(it, departTree) },
            departType = depart.departType,
            departTel = depart.departTel,
            complaint = if (wrapper.isDirectlyVisible) ComplaintData("投诉量") else null,
            introduceList = buildIntroduces(wrapper)
        ).apply {
            // This field is set after construction because it is not a constructor parameter.
            departUserListData = buildDepartUserList(userListData, departTree)
        }
    }

    fun buildIntroduces(wrapper: ContactCacheDepartWrapper): List<IntroduceData> {
        val introduces = mutableListOf<IntroduceData>()
        // A department that is not directly visible gets an empty introduction list.
        if (wrapper.isDirectlyVisible) {
            introduces += IntroduceData(
                title = "组织架构图",
                link = "${AppConfig.moaUrl}/#/office/organization-chart/${wrapper.numericId}",
                icon = "https://img.cdn.example/newstatic/38110/1db2d792abc52d77.png"
            )
            introduces += IntroduceData(title = "工作职责")
            introduces += IntroduceData(title = "组织愿景要务方法论")
        }
        return introduces
    }

    fun buildParentDepartments(
        wrapper: ContactCacheDepartWrapper,
        selectableItem: SelectableItem?
    ): List<DepartmentData> {
        val departmentPath = mutableListOf<DepartmentData>()
        // The department itself is always the last entry, whatever its own visibility.
        departmentPath += buildDepartmentSummary(wrapper)
        var parent = wrapper.parent
        while (parent != null) {
            if (ContactPermissionManager.isDepartVisible(parent, selectableItem)) {
                // Inserting at index 0 while walking upward orders the path from the top down.
                // Hidden ancestors are skipped, but the walk continues past them: for A > B > C
                // with B hidden, C's path is [A, C].
                departmentPath.add(0, buildDepartmentSummary(parent))
            }
            parent = parent.parent
        }
        return departmentPath
    }

    fun buildDepartmentSummary(wrapper: ContactCacheDepartWrapper): DepartmentData {
        // Copies only the identity fields onto the defaults from create(), leaving children, users
        // and admins unset.
        return DepartmentData.create().copy(
            departId = wrapper.depart.id.toString(),
            departName = wrapper.depart.name,
            departCode = wrapper.depart.departCode,
            departType = wrapper.depart.departType,
            departTel = wrapper.depart.departTel
        )
    }

    fun buildUser(
        src: ContactCacheUserWrapper,
        departTree: ContactCacheDepartTreeData
    ): ContactsUserData {
        (src.businessData as? ContactsUserData)?.let { cached -> return cached }
        val user = src.user
        // If the user's departId is not in departMap, depart stays null.
        val depart = departTree.departMap[user.departId]?.let(::buildDepartmentSummary)
        return ContactsUserData(
            staffId = user.id.toString(),
            staffName = user.name,
            avatar = toAvatarUrl(user.avatar),
            mobile = user.mobile,
            workDuty = user.workDuty,
            workLevel = user.workLevel,
            workPosition = user.workPosition,
            workStatus = null,
            tripTimeDesc = null,
            workType = null,
            offWork = null,
            showDepart = null,
            depart = depart
        ).also {
            src.businessData = it
        }
    }

    fun buildDepartUserList(
        userListData: ContactCacheUserListData,
        departTree: ContactCacheDepartTreeData
    ): ContactCacheDepartUserListData {
        return ContactCacheDepartUserListData(
            userList = mutableListOf<ContactsUserData>().apply {
                // Direct members come first, then members of sub-departments. Neither list is
                // filtered or sorted here.
                addAll(userListData.departUserList.map { buildUser(it, departTree) })
                addAll(userListData.childUserlist.map { buildUser(it, departTree) })
            }
        )
    }

    fun buildUserPage(
        departWrapper: ContactCacheDepartWrapper,
        departTree: ContactCacheDepartTreeData,
        selectableItem: SelectableItem?
    ): ContactsUserPageData {
        val userListData = departWrapper.getUserListData(departTree, selectableItem)
        // The page is memoised on the user list data rather than on the department wrapper.
        val cached = userListData.businessData as? ContactsUserPageData
        val forceRebuild = selectableItem?.isSelected == true
        if (cached != null && !forceRebuild) return cached

        val sections = mutableListOf<ContactsUserBlockData>()
        if (departWrapper.isDirectlyVisible || forceRebuild) {
            // The copy lets sortUsers reorder the users without changing the cached list.
            val currentDepartUsers = userListData.departUserList.toMutableList()
            if (currentDepartUsers.isNotEmpty()) {
                sortUsers(currentDepartUsers, departWrapper)
                sections += ContactsUserBlockData(
                    "当前组织成员",
                    currentDepartUsers.map { buildUser(it, departTree) }
                )
            }
        }
        val isRoot = departWrapper.parent == null
        // A root department gets no sub-department member section.
        if (!isRoot) {
            val childUsers = userListData.childUserlist
                .filter { ContactPermissionManager.isUserVisible(it, selectableItem) }
                .toMutableList()
            if (childUsers.isNotEmpty()) {
                sortUsers(childUsers, departWrapper)
                sections += ContactsUserBlockData(
                    "下级组织成员",
                    childUsers.map { buildUser(it, departTree) }
                )
            }
        }
        // showEmpty is true only for non-root departments with no child departments.
        val isSubGroup = !isRoot && departWrapper.getNullableChildren().isNullOrEmpty()
        val data = ContactsUserPageData(showEmpty = isSubGroup, staffBlocks = sections)
        if (!forceRebuild) {
            userListData.businessData = data
        }
        return data
    }

    fun moveToFront(list: MutableList<ContactCacheUserWrapper>, numericId: Int) {
        // An id of 0 is treated as no admin, so nothing is moved.
        if (numericId == 0) return
        val index = list.indexOfFirst { it.numericId == numericId }
        if (index != -1) {
            // Only the first match moves. For example, [a, b, c] with c matching becomes [c, a,
            // b].
            list.add(0, list.removeAt(index))
        }
    }

    fun toAvatarUrl(avatar: String?): String {
        // Null or empty input returns an empty string. A value already starting with "http" is
        // kept as is. One containing "static/" only gets a scheme prefixed. Anything else is
        // appended to the fixed image base.
        if (avatar.isNullOrEmpty()) return ""
        return when {
            avatar.startsWith("http") -> avatar
            avatar.contains("static/") -> "https://$avatar"
            else -> "https://img.cdn.example/newstatic/$avatar"
        }
    }

    fun sortUsers(list: MutableList<ContactCacheUserWrapper>, wrapper: ContactCacheDepartWrapper) {
        list.sortWith(
            compareBy<ContactCacheUserWrapper> { it.user.jobLevel }
                .thenBy { it.numericId }
        )
        // secondAdmin is moved before firstAdmin, so the final order is firstAdmin, secondAdmin,
        // then everyone else by level and id.
        moveToFront(list, wrapper.depart.secondAdmin)
        moveToFront(list, wrapper.depart.firstAdmin)
    }
}
