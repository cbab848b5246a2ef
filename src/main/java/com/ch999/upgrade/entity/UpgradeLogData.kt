/*
 * Serializable wrapper for an UpgradeLogBean list; records is null, not empty, by default.
 */
package com.ch999.upgrade.entity

import java.io.Serializable

data class UpgradeLogData(
    val records: List<UpgradeLogBean>? = null
) : Serializable
