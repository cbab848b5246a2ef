package com.soldalin.library.home.model.data

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * 文件: LibraryCategoryTitleData
 * 描述: 分类标题数据
 */
data class LibraryCategoryTitleData(
    val name: String,
    override val itemType: Int = 2
) : MultiItemEntity
