/*
 * Flags for own and shared library access; both default to false.
 */
package com.soldalin.library.home.model.data

data class LibraryPermissionData(val hasOwnLibrary: Boolean = false, val hasSharedLibrary: Boolean = false)
