/*
 * Pairs an optional name and icon string, both defaulting to null.
 */
package com.ch999.soldalin.contacts.detail.model.data

data class StarInfo(
    val name: String? = null,
    val icon: String? = null
)
