/*
 * A title row entity for the grouped floor list that reports the title view type, with a default
 * height of 42 dp converted to pixels.
 */
package com.soldalin.home.floorsettting.model.data

import com.chad.library.adapter.base.entity.MultiItemEntity
import app.android.util.DensityUtils

/**
 * 首页分组楼层标题
 */
data class HomeMeldaToTitleData(
    val title: String?,
    var height: Int = DensityUtils.dpToPx(42),
    val category: Int,
) : MultiItemEntity {

    override val itemType: Int get() {
        return BaseHomeMeldaToData.TYPE_TITLE
    }
}
