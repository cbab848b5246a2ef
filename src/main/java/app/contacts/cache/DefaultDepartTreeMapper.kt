/*
 * Turns a cached contacts Response into a department tree with id lookup maps, and merges an
 * incremental Response into the current one. toDepartTree wraps each department and attaches it to
 * its parent by parentId. A department whose parentId is 0 or unknown becomes a root, and levels
 * are set from 1 downward starting at the roots. It then maps users by id, finds the signed-in
 * user's department, and passes the department map to ContactPermissionManager.applyRegionLimit.
 * mergeData either returns null or builds a new Response whose lv and full come from the update,
 * with departments and users merged by id through mergeById.
 */
package app.contacts.cache

import app.ui2.UserSession
import app.util5.getInt
import com.ch999.soldalin.contacts.cache.model.data.ContactCacheDepartTreeData
import com.ch999.soldalin.contacts.cache.model.data.ContactCacheDepartWrapper
import com.ch999.soldalin.contacts.cache.model.data.ContactCacheProtobufData.Response
import com.ch999.soldalin.contacts.cache.model.data.ContactCacheUserWrapper
import contacts.ContactPermissionManager

class DefaultDepartTreeMapper : DepartTreeMapper {

    override fun toDepartTree(data: Response): ContactCacheDepartTreeData {
        // 1. 构造部门树
        val departWrapperMap = data.departsList.associateBy({ it.id }, { ContactCacheDepartWrapper(it) })
        val relatedDepartments = mutableListOf<ContactCacheDepartWrapper>()
        departWrapperMap.values.forEach { currentWrapper ->
            val parentId = currentWrapper.depart.parentId
            if (parentId == 0) {
                relatedDepartments.add(currentWrapper)
            } else {
                val parent = departWrapperMap[parentId]
                if (parent == null) {
                    relatedDepartments.add(currentWrapper)
                } else {
                    parent.addChild(currentWrapper)
                }
            }
        }
        // Departments whose parents form a cycle are attached to each other, but none of them is a
        // root, so they are not reached from this loop.
        relatedDepartments.forEach { it.setLevelAndIterateChildren(1) }

        // 2. 构造用户表
        val userWrapperMap = data.usersList.associateBy({ it.id }, { ContactCacheUserWrapper(it) })

        // 3. 当前用户的部门 ID
        val departId: Int = userWrapperMap[UserSession.getUserId().getInt()]?.user?.departId ?: 0

        ContactPermissionManager.applyRegionLimit(departWrapperMap)

        return ContactCacheDepartTreeData(
            relatedDepartments,
            departWrapperMap,
            userWrapperMap,
            departId
        )
    }

    override fun mergeData(
        currentData: Response,
        newData: Response
    ): Response? {
        // Example: the current lv is "a" and the update has full=false, lv "a" and all four lists
        // empty. That returns null, meaning there is nothing to apply. When full is true the
        // update is still merged into the current lists rather than replacing them.
        if (!newData.full && currentData.lv == newData.lv) {
            if (newData.usersList.isEmpty() &&
                newData.departsList.isEmpty() &&
                newData.deletedUserIdsList.isEmpty() &&
                newData.deletedDepartIdsList.isEmpty()
            ) {
                return null
            }
        }

        // newBuilderForType gives an empty builder, not a copy. Only lv, full, departs and users
        // are set, so no other field of currentData is carried over.
        val builder = currentData.newBuilderForType()
        builder.lv = newData.lv
        builder.full = newData.full

        // 合并部门
        val currentDeparts = currentData.departsList.toMutableList()
        // Copies are passed because mergeById removes matched entries from updateItems.
        val newDeparts = newData.departsList.toMutableList()
        val deletedDepartIds = newData.deletedDepartIdsList
        mergeById(
            currentItems = currentDeparts,
            updateItems = newDeparts,
            deleteItemIds = deletedDepartIds,
            idSelector = { it.id }
        )
        builder.clearDeparts()
        builder.addAllDeparts(currentDeparts)

        // 合并用户
        val currentUsers = currentData.usersList.toMutableList()
        val newUsers = newData.usersList.toMutableList()
        val deletedUserIds = newData.deletedUserIdsList
        mergeById(
            currentItems = currentUsers,
            updateItems = newUsers,
            deleteItemIds = deletedUserIds,
            idSelector = { it.id }
        )
        builder.clearUsers()
        builder.addAllUsers(currentUsers)

        return builder.build()
    }

    /**
     * Edits currentItems in place. An item whose id is in deleteItemIds is removed. Otherwise it
     * is replaced at the same position by the first update with the same id, and that update is
     * taken out of updateItems. Updates left over are appended in order. Example: current [1,2,3],
     * updates [2',4] and deletes [3] give [1,2',4]. An id that is both updated and deleted is
     * removed, and its update is then appended. Each check scans the lists linearly.
     */
    fun <T> mergeById(
        currentItems: MutableList<T>,   // 当前列表：部门或用户
        updateItems: MutableList<T>,    // 更新列表：部门或用户
        deleteItemIds: List<Int>,       // 待删除的部门或用户id，从currentItems中移除
        idSelector: (T) -> Int,         // 选择ID的lambda
    ) {
        if (updateItems.isEmpty() && deleteItemIds.isEmpty()) {
            return
        }
        val iterator = currentItems.listIterator()
        while (iterator.hasNext()) {
            val currentItem = iterator.next()
            val currentItemId = idSelector(currentItem)
            if (deleteItemIds.contains(currentItemId)) {
                iterator.remove()
                continue
            }
            val itemIndex = updateItems.indexOfFirst { idSelector(it) == currentItemId }
            if (itemIndex >= 0) {
                iterator.set(updateItems.removeAt(itemIndex))
                // This stops the scan once nothing is left to apply. deleteItemIds never shrinks,
                // so the exit can only happen when there were no deletions.
                if (updateItems.isEmpty() && deleteItemIds.isEmpty()) {
                    return
                }
            }
        }
        if (updateItems.isNotEmpty()) {
            currentItems.addAll(updateItems)
        }
    }

}
