/*
 * Section heading text for the list, always shown as adapter view type 2.
 */
package com.soldalin.library.home.model.data

import com.chad.library.adapter.base.entity.MultiItemEntity

data class LibraryHomeItemTitleData(val title: String?) : MultiItemEntity {
    override val itemType: Int
        get() = 2

}
