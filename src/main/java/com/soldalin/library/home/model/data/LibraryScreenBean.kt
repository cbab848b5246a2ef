/*
 * Pairs a LibraryScreenDataBean list with a LibraryScreenItem search list, either of which may be
 * null.
 */
package com.soldalin.library.home.model.data

data class LibraryScreenBean(val list: List<LibraryScreenDataBean>?,val searchItems: List<LibraryScreenItem>?)
