/*
 * Wraps one department record as a tree node with parent and child links, a depth level, a
 * visibility code and cached user lists. A department's own users are found by filtering the tree
 * data's users by department id. getUserListData recursively puts this department's users into the
 * direct list when permission allows, and puts every descendant's users into the child list.
 * Depths are assigned from a root downward by setLevelAndIterateChildren.
 */
package com.ch999.soldalin.contacts.cache.model.data

import contacts.ContactPermissionManager
import app.contacts2.SelectableItem

class ContactCacheDepartWrapper(
    val depart: ContactCacheProtobufData.Depart
) {

    var level = 0

    private var _children: MutableList<ContactCacheDepartWrapper>? = null
    private var _currentDepartUserListData: ContactCacheUserListData? = null
    private var cachedUserListData: ContactCacheUserListData? = null

    var parent: ContactCacheDepartWrapper? = null

    var businessData: Any? = null

    /**
     * Built once per node by scanning the tree's users for a matching departId. Later calls return
     * that stored list even when a different treeData is passed.
     */
    private fun getCurrentDepartUserListData(treeData: ContactCacheDepartTreeData): ContactCacheUserListData {
        return _currentDepartUserListData ?: ContactCacheUserListData.newInstance().apply {
            departUserList.addAll(treeData.getUsers().filter { it.user.departId == depart.id })
            this@ContactCacheDepartWrapper._currentDepartUserListData = this
        }
    }

    private val name: String get() = depart.name

    /**
     * @param visibility -1不确认显示，0不可见，1直接部门可见，2孩子节点可见。
     */
    var visibility: Int? = null

    fun addChild(child: ContactCacheDepartWrapper) {
        children.add(child)
        child.parent = this
    }

    /**
     * Creates and keeps the list on first access, so reading children allocates one;
     * getNullableChildren avoids that allocation.
     */
    val children: MutableList<ContactCacheDepartWrapper>
        get() {
            return _children ?: ArrayList<ContactCacheDepartWrapper>().also {
                _children = it
            }
        }

    /**
     * 返回子部门列表，尚未创建时为 null。
     */
    fun getNullableChildren() = _children

    val numericId
        get() = depart.id

    val searchDepartCode get() = depart.departCode.lowercase()

    val searchName: String get() = name.lowercase()

    fun getUserListData(
        treeData: ContactCacheDepartTreeData,
        item: SelectableItem?
    ): ContactCacheUserListData {
        // A selected item bypasses the cache and its result is never stored, so
        // selection-dependent lists are rebuilt on every call.
        val isItemSelected = item?.isSelected == true
        if (!isItemSelected) {
            cachedUserListData?.let { cached -> return cached }
        }
        return ContactCacheUserListData.newInstance().also { userListData ->
            if (ContactPermissionManager.isDepartVisibleById(numericId, item)) {
                userListData.mergeCurrentUserList(getCurrentDepartUserListData(treeData))
            }

            if (!isItemSelected) {
                // Stored before the children are merged, but it is the same object that is then
                // filled, so the cached instance ends up holding the complete result.
                cachedUserListData = userListData
            }

            // Each child contributes its direct users and its nested users to childUserlist. For
            // example, a child with 2 direct and 3 nested users adds 5.
            _children?.forEach { child ->
                userListData.mergeChildUserList(child.getUserListData(treeData,item = item))
            }
        }
    }

    val isChildVisible: Boolean get() = visibility == VISIBILITY_CHILD_VISIBLE

    val isDepart: Boolean get() = depart.departType == 1

    /**
     * An unset (null) visibility counts as directly visible. Any set value other than
     * VISIBILITY_DIRECTLY_VISIBLE does not.
     */
    val isDirectlyVisible: Boolean
        get() {
            visibility?.let {
                return it == VISIBILITY_DIRECTLY_VISIBLE
            }
            if (visibility == null) {
                return true
            }
            return false
        }

    val isDirectlyVisibleVisibleOrChildVisible get() = isDirectlyVisible || isChildVisible

    /**
     * Recurses depth-first, giving each child a level one greater than its parent's.
     */
    fun setLevelAndIterateChildren(level: Int) {
        this.level = level
        _children?.forEach {
            it.setLevelAndIterateChildren(level + 1)
        }
    }

    override fun toString() = "$name($numericId)"

    companion object {
        const val VISIBILITY_PROBABLY_CHILD_VISIBLE = -1
        const val VISIBILITY_INVISIBLE = 0
        const val VISIBILITY_DIRECTLY_VISIBLE = 1
        const val VISIBILITY_CHILD_VISIBLE = 2
    }

}
