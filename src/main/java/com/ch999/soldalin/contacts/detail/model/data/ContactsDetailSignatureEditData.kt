/*
 * Holds an optional signature text, which is null by default.
 */
package com.ch999.soldalin.contacts.detail.model.data

data class ContactsDetailSignatureEditData(
    val signature: String? = null
)
