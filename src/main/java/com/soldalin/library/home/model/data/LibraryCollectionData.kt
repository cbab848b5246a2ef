package com.soldalin.library.home.model.data

/**
 * 文件: LibraryCollectionData
 * 描述: 收藏或取消收藏
 */
data class LibraryCollectionData(
    val isCollectionSuccess : Boolean?
)
