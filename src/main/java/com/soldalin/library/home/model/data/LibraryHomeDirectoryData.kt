/*
 * Directory row with id, name and document count as strings; its adapter view type is always 1.
 */
package com.soldalin.library.home.model.data

import com.chad.library.adapter.base.entity.MultiItemEntity

data class LibraryHomeDirectoryData(
    val id: String?,
    val name: String?,
    val docCount: String?
) : MultiItemEntity {
    override val itemType: Int
        get() = 1
}
