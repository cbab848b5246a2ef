/*
 * Serializable, mutable pair of version name and file path, both null by default.
 */
package com.ch999.upgrade.entity

import java.io.Serializable

data class UpdateVersionData(
    var versionName: String? = null,
    var filePath: String? = null,

    ) : Serializable
