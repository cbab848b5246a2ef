/*
 * Holds one parent entry of a partner profile list, with its title, subtitle, flags, value and
 * right-side settings, plus the child entries shown under it.
 */
package com.ch999.soldalin.base.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

data class PartnerProfileParentData(
    var floorTitle : String? = "",
    var floorSubtitle : String? = "",
    var required : Boolean = false,
    var editable : Boolean = false,
    var value : String? = "",
    var queryKey : String? = "",
    var valueType : Int = 0,
    var rightType : Int = 0,
    var rightName : String = "",
    var rightTextColor : String = "",
    var action : Int = 0,
    var childList : MutableList<MultiItemEntity> = mutableListOf()
) : PartnerProfileData(){
    /**
     * Every instance reports view type 1, whatever its fields hold, so a multi-item adapter always
     * picks the same layout for it.
     */
    override val itemType: Int get() {
        return 1
    }

}
