package com.soldalin.library.home.model.data

import java.io.Serializable

/**
 * 文件: LibraryCollectionBean
 * 描述: 收藏
 */
data class LibraryCollectionBean(
    var isCollectionSuccess : Boolean?
):Serializable
