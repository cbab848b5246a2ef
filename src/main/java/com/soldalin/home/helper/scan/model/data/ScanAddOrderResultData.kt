/*
 * Result holder carrying a single nullable URL string.
 */
package com.soldalin.home.helper.scan.model.data

data class ScanAddOrderResultData(
    val url: String?,
)
