/*
 * Holds two permission flags plus nullable sets of department IDs and hidden-phone user IDs.
 */
package com.ch999.soldalin.contacts.permission.model.data

data class ContactPermissionData(
    val regionLimit: Boolean,
    val showBook: Boolean,
    val permissionDepartIds: Set<String>?,
    val hiddenPhoneUserIds: Set<String>?,
)
