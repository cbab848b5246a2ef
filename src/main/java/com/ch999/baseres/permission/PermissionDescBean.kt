/*
 * Groups a list of permission strings with a title and a description text.
 */
package com.ch999.baseres.permission

data class PermissionDescBean(
    val permissions: List<String>,
    val title: String,
    val desc: String
)
