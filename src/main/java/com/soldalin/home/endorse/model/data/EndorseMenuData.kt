/*
 * A menu row reporting itemType MENU, so a multi-item adapter can tell it from titles.
 */
package com.soldalin.home.endorse.model.data

import com.chad.library.adapter.base.entity.MultiItemEntity

//内部数据
data class EndorseMenuData(val title: String , val icon : String? , val link : String?): MultiItemEntity {
    override val itemType: Int
        get() = BaseEndorseData.MENU
}
