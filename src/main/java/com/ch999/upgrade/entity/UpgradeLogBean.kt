/*
 * Read-only Serializable record of app name, version, publish date and description, all nullable
 * strings.
 */
package com.ch999.upgrade.entity

import java.io.Serializable

data class UpgradeLogBean(
    val appName: String? = null,
    val versionName: String? = null,
    val publishDate: String? = null,
    val description: String? = null,
) : Serializable
