/*
 * A titled info row with optional content, hint and link.
 */
package com.ch999.soldalin.contacts.common.model.data

data class DepartPersonInfoData(
    val title: String, val content: String? = null, val hint: String? = null, val link: String? = null
)
