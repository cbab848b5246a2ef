/*
 * Serializable menu node that nests through children; select is mutable, and itemType defaults to
 * 1 unless the constructor sets it.
 */
package com.soldalin.library.home.model.data

import com.chad.library.adapter.base.entity.MultiItemEntity
import java.io.Serializable

data class LibraryMenuData(
    val id: String? = null,
    val name: String? = null,
    val iconUrl: String? = null,
    val children: List<LibraryMenuData>? = null,
    var select: Boolean = false,
    override val itemType: Int = 1,
) : MultiItemEntity, Serializable
