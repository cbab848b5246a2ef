/*
 * Keeps contact permission data in memory and answers whether departments, users and phone users
 * may be shown. loadPermissions fills the data from the local cache on its first call, then
 * requests it from the server on every call; the callback replaces, stores and applies the result
 * only when it differs. applyRegionLimit writes visibility flags onto a department tree from the
 * allowed department ids, and isDepartVisible later reads those flags. Until data exists, the
 * id-based checks let everything through.
 */
package contacts

import app.cache.prefs.CacheFacade
import app.common.AppConfig
import app.contacts2.SelectableItem
import app.net.callback.NoOpCallback
import app.util4.LogHelper
import app.util5.getInt
import com.ch999.soldalin.contacts.cache.model.data.ContactCacheDepartWrapper
import com.ch999.soldalin.contacts.cache.model.data.ContactCacheUserWrapper
import com.ch999.soldalin.contacts.permission.model.data.ContactPermissionData
import http.HttpClient
import app.contacts.config.ContactCacheConfig

object ContactPermissionManager {

    /**
     * Null until the cache or server supplies data; read by the checks below, written by
     * loadPermissions and PermissionUpdateCallback.
     */
    private var permissionData: ContactPermissionData? = null

    /**
     * A selected item is always visible; with no data or no region limit every id passes;
     * otherwise the id must appear as a string, so 12 matches "12".
     */
    fun isDepartVisibleById(departId: Int, selectableItem: SelectableItem?): Boolean {
        if (selectableItem != null && selectableItem.isSelected) {
            return true
        }
        val data = permissionData
            ?: return true
        if (!data.regionLimit) {
            return true
        }
        return data.permissionDepartIds.orEmpty().contains(departId.toString())
    }

    /**
     * Reads the flags set by markVisibleDeparts, so it gives stale answers until applyRegionLimit
     * has run; a selected item bypasses them.
     */
    fun isDepartVisible(
        depart: ContactCacheDepartWrapper,
        selectableItem: SelectableItem?
    ): Boolean {
        if (selectableItem != null && selectableItem.isSelected) {
            return true
        }
        return depart.isDirectlyVisibleVisibleOrChildVisible
    }

    // 这里可能是空部门，应该不可见
    fun isUserVisible(
        user: ContactCacheUserWrapper,
        selectableItem: SelectableItem?
    ): Boolean {
        val departId = user.user.departId
        if (departId == 0) {
            return false
        }
        return isDepartVisibleById(departId, selectableItem)
    }

    // 如果工号为空，当成不可见来处理
    fun isPhoneUserVisible(userId: String?): Boolean {
        if (userId.isNullOrEmpty()) {
            return false
        }
        // Without loaded data no phone user is hidden.
        val data = permissionData
            ?: return true
        return !data.hiddenPhoneUserIds.orEmpty().contains(userId)
    }

    // 从接口中读取配置
    private var permissionLoaded = false
    /**
     * The permissionLoaded guard limits the cache read to the first call; each call still sends
     * the request.
     */
    fun loadPermissions() {
        // 先读取缓存
        if (!permissionLoaded) {
            permissionLoaded = true
            permissionData = CacheFacade.getObject(
                "contact_permission_data",
                ContactPermissionData::class.java
            )
            // The guide flag is set from cached data so it is available before the server answers.
            permissionData?.let { data ->
                AppConfig.isShowGuide = data.showBook
                ContactCacheConfig.log("读取缓存的通讯录权限 $data")
            }
        }
        // 再读接口
        HttpClient.getAs(
            ContactPermissionData::class.java,
            AppConfig.moaUrl + "/small-oa/app/api/sys-user/address-book/permission-user-config",
        ).execute(PermissionUpdateCallback())
    }

    // 更新地区权限
    fun applyRegionLimit(departMap: Map<Int, ContactCacheDepartWrapper>) {
        val data = permissionData
        // No data or no region limit leaves the department flags untouched.
        if (data == null || !data.regionLimit) {
            return
        }
        val visibleDepartIds = data.permissionDepartIds.orEmpty()
        markVisibleDeparts(departMap, visibleDepartIds)
    }

    // 可见状态：0 不可见，1 直接可见，2 子节点可见，-1 待定
    private fun markVisibleDeparts(
        departMap: Map<Int, ContactCacheDepartWrapper>,
        visibleDepartIds: Set<String>
    ) {
        // Everything starts at 0, so an empty id set hides every department.
        departMap.values.forEach { it.visibility = 0 }
        if (visibleDepartIds.isEmpty()) {
            return
        }
        // Each allowed department's path, root first, is kept for the path pass below.
        val visiblePathList = ArrayList<List<ContactCacheDepartWrapper>>()
        val canBeHiddenDeparts = mutableSetOf<ContactCacheDepartWrapper>()
        // Ids that map to no department are skipped.
        visibleDepartIds.forEach { departId ->
            val departWrapper = departMap[departId.getInt()] ?: return@forEach
            departWrapper.visibility = 1
            val length = mutableListOf(departWrapper)
            var parent = departWrapper.parent
            while (parent != null) {
                // Ancestors not yet visible become pending (-1); those already visible keep their
                // state.
                if (!parent.isDirectlyVisibleVisibleOrChildVisible) {
                    parent.visibility = -1
                    canBeHiddenDeparts.add(parent)
                }
                // Prepending while climbing gives root-first order, e.g. root, A, B for B under A.
                length.add(0, parent)
                parent = parent.parent
            }
            visiblePathList.add(length)
        }

        // 有两个及以上子节点可见的部门标记为子节点可见，其余在下一步中处理
        canBeHiddenDeparts.forEach {
            if (!it.isDirectlyVisibleVisibleOrChildVisible) {
                val children = it.getNullableChildren()
                if (children != null && children.size >= 2) {
                    var visibleChildCount = 0
                    // Children at 1, 2 or pending -1 all count, so a department where two visible
                    // branches meet becomes 2.
                    children.forEach { child ->
                        if (child.visibility == 1
                            || child.visibility == 2
                            || child.visibility == -1
                        ) {
                            visibleChildCount++
                        }
                    }
                    if (visibleChildCount >= 2) {
                        ContactCacheConfig.log(
                            "${it.depart.name}(${it.numericId}) 有 $visibleChildCount 个子节点可见"
                        )
                        it.visibility = 2
                    }
                }
            }
        }

        // 如果一个路径上有可见的，将其后待定的部门改成子节点可见
        visiblePathList.forEach { path ->
            val firstVisibleIndex =
                path.indexOfFirst { it.isDirectlyVisibleVisibleOrChildVisible }
            // E.g. for path root, A, B, C where A is the first node whose
            // isDirectlyVisibleVisibleOrChildVisible holds, a pending B becomes 2 while a pending
            // root is left for the cleanup.
            if (firstVisibleIndex != -1) {
                for (index in firstVisibleIndex until path.size) {
                    val wrapper = path[index]
                    if (wrapper.visibility == -1) {
                        ContactCacheConfig.log("${wrapper.depart.name}(${wrapper.numericId}) 处于可见路径上")
                        wrapper.visibility = 2
                    }
                }
            }
        }

        // 把所有中间可折叠标记为不可见
        canBeHiddenDeparts.forEach {
            if (it.visibility == -1) {
                ContactCacheConfig.log("${it.depart.name}(${it.numericId}) 清理为不可见")
                it.visibility = 0
            }
        }
    }

    /**
     * Compares the result with the held data by equality; on a change it swaps the data, updates
     * the guide flag, caches it under the key loadPermissions reads, clears the contact cache and
     * logs an event.
     */
    private class PermissionUpdateCallback : NoOpCallback<ContactPermissionData>() {
        override fun onSuccess(result: ContactPermissionData) {
            if (permissionData != result) {
                ContactCacheConfig.log("通讯录权限发生变更 $result")
                permissionData = result
                AppConfig.isShowGuide = result.showBook
                CacheFacade.putObject(
                    "contact_permission_data",
                    result
                )
                ContactCacheConfig.clear()
                LogHelper.log(40010)
            }
        }
    }
}
