/*
 * Holds a titled count, kept as a string, with an optional link.
 */
package com.ch999.soldalin.contacts.detail.model.data

data class EvaluateContentBean(
    val title: String? = null,
    val count: String? = null,
    val link: String? = null
)
