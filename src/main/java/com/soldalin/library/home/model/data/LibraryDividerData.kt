package com.soldalin.library.home.model.data

import com.blankj.utilcode.util.ColorUtils
import com.chad.library.adapter.base.entity.MultiItemEntity
import resources.LibraryColorResources

/**
 * 文件: LibraryDividerData
 * 描述: 分割线数据
 */
data class LibraryDividerData(
    val color:Int = ColorUtils.getColor(LibraryColorResources.dividerColor),
    override val itemType: Int = 0
):MultiItemEntity
