/*
 * Describes one file entry shown as a content row in a multi-type list. Its item type is fixed,
 * and a source value of 1 marks the file as shared.
 */
package com.soldalin.library.home.model.data

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * 文件: LibraryContentData
 * 描述: 文件内容
 */
data class LibraryContentData(
    var id: String?,
    var source: Int,//来源: 1-共享
    var titleTags: MutableList<LibraryTagData>?,
    var contentTags: MutableList<LibraryTagData>?,
    val title: String? = null,
    val updateUserName: String? = null,
    val timeStamp: String? = null,
    val typeName: String? = null,
    val tag: String? = null,
    val top: Boolean = false,
    val mustRead: Boolean = false,
    var labelStatus: Int = 0,
    var isCollect: Boolean,//是否已收藏
    var directoryName: String?,//文件夹名称
    var status: Int//文件状态
) : MultiItemEntity {
    /**
     * This is a getter rather than a constructor parameter, so every instance reports type 3 and
     * copy() cannot change it.
     */
    override val itemType: Int
        get() = BaseLibraryData.LIBRARY_CONTENT

    //是否是共享文件
    fun isSharedLibrary() = source == 1
}
