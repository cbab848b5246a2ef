/*
 * Holds an optional tag name and description, both defaulting to null.
 */
package com.soldalin.home.bean

data class MemberTagData(
    val description: String? = null,
    val name: String? = null
)
