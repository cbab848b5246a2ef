/*
 * Extra profile entry made of a title, a value and a link, each nullable.
 */
package com.ch999.soldalin.contacts.detail.model.data

data class ContactDetailUserExtraInfoData(
    val title: String?,
    val value: String?,
    val link: String?
)
