/*
 * Holds a medal entry: a title, optional link and content lines.
 */
package com.ch999.soldalin.contacts.detail.model.data

data class ContactsMedalData(
    val content: List<String>?,
    val title: String?,
    val link: String?
)
