/*
 * Serializable record of one version's code and name and whether its update was agreed to.
 */
package com.ch999.upgrade.entity

import java.io.Serializable

data class UpdateLogBean(
    var versionCode: Int = 0,
    var versionName: String = "",
    var agreeUpdate: Boolean = false
) : Serializable
