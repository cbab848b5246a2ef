/*
 * Holds an optional list of user label strings, which is null by default.
 */
package com.ch999.soldalin.contacts.detail.model.data

data class ContactsDetailUserLabelEditData(
    val list: List<String>? = null
)
