/*
 * A section header reporting itemType MENU_TITLE, carrying its nullable list of menu rows.
 */
package com.soldalin.home.endorse.model.data

import com.chad.library.adapter.base.entity.MultiItemEntity

//标题
data class EndorseMenuTitleData(val title : String , val items:List<EndorseMenuData>?) : MultiItemEntity{
    override val itemType: Int
        get() = BaseEndorseData.MENU_TITLE
}
