/*
 * Current and latest version strings, both nullable.
 */
package com.ch999.device.cut.model.bean

data class LannoTecUpdateBean(
    var currentVersion: String? = null,
    var latestVersion: String? = null
)
