/*
 * Carries nullable staff strings and a non-null offWork flag, with no defaults.
 */
package com.ch999.soldalin.contacts.detail.model.data

data class StaffInfo(
    val workPosition: String?,
    val staffId: String?,
    val staffName: String?,
    val offWork: Boolean
)
