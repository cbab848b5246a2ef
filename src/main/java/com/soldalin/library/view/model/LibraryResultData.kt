/*
 * Carries a document id with its collect and read flags, and implements java.io.Serializable.
 */
package com.soldalin.library.view.model

import java.io.Serializable

data class LibraryResultData(
    var documentId: Int = 0,
    var isCollect: Boolean = false,
    var isRead: Boolean = false
) : Serializable
