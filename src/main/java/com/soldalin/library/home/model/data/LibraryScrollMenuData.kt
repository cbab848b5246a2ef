/*
 * Wraps a nullable menu list as an adapter entry whose item type defaults to 4.
 */
package com.soldalin.library.home.model.data

import com.chad.library.adapter.base.entity.MultiItemEntity

data class LibraryScrollMenuData(
    val list: List<LibraryMenuData>?,
    override val itemType: Int = 4
):MultiItemEntity
