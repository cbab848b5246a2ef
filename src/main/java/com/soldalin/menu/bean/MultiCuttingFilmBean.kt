/*
 * Holds a CutBean or a TitleCutBean as one multi-type list row, and itemType returns the mType
 * given at construction, which is COMMON by default.
 */
package com.soldalin.menu.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

class MultiCuttingFilmBean(
    var association: CutBean? = null,
    var titleCutBean: TitleCutBean? = null,
    private var mType: Int = COMMON
) : MultiItemEntity {

    override val itemType: Int
        get() = mType

    companion object {
        val COMMON = 1
        val ASSOCIATION = 2
    }
}
