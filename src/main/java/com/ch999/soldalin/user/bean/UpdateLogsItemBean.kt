/*
 * Describes one app update log entry, in which any field may be null.
 */
package com.ch999.soldalin.user.bean

data class UpdateLogsItemBean(
        val appId: String?,
        val description: String?,
        val appName: String?,
        val versionName: String?,
        val publishDate: String?
)
