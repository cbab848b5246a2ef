package com.soldalin.library.home.model.data

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * 文件: LibraryEmptyData
 * 描述: 空布局
 */
data class LibraryEmptyData(
    override val itemType: Int = 5
): MultiItemEntity
