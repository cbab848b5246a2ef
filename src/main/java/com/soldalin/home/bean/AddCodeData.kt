/*
 * Holds one optional url string, which is null when none is passed.
 */
package com.soldalin.home.bean

data class AddCodeData(
    val url: String? = null
)
