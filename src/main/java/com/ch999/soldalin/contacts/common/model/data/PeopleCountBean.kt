/*
 * Holds one titled count with an optional link; every field may be null.
 */
package com.ch999.soldalin.contacts.common.model.data

data class PeopleCountBean(
    val title: String? = null,
    val count: String? = null,
    val link: String? = null
)
