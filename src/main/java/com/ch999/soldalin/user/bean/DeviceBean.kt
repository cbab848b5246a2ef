/*
 * Data holder for a titled row; only title and name are required, the other fields default.
 */
package com.ch999.soldalin.user.bean

data class DeviceBean(
    var title: String?,
    var name: String?,
    var isSpace: Boolean = false, // 是否是留白行
    var copyContent: String? = null
)
