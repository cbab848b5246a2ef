/*
 * Holds a user's role id, permission strings, and flags for showing view records and closed areas.
 */
package com.ch999.soldalin.base.bean

data class UserPermissionsData(
    val showViewRecord: Boolean,
    // 角色id
    val roleId: String?,
    // 用户权限列表
    val permission: List<String>? = null,
    val viewCloseArea: Boolean
)
