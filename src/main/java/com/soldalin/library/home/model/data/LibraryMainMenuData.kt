/*
 * Top-level menu entry: an id plus its nested LibraryMenuData children.
 */
package com.soldalin.library.home.model.data

data class LibraryMainMenuData(val id: String?, val children: List<LibraryMenuData>?)
