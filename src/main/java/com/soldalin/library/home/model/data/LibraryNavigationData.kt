/*
 * Navigation node optionally tied to a menu entry; child and children can be reassigned after
 * creation.
 */
package com.soldalin.library.home.model.data

data class LibraryNavigationData(
    val name: String?,
    val id: String?,
    val menuData: LibraryMenuData? = null,
    var child: LibraryNavigationData? = null,
    var children: List<LibraryNavigationData>? = null
)
