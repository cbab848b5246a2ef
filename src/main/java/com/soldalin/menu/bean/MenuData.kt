/*
 * Menu entry for a multi-type list, where itemType selects the row kind and children nests further
 * entries.
 */
package com.soldalin.menu.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * itemType is the only parameter without a default, so every construction must pass it by name or
 * position.
 */
data class MenuData(val children:List<MenuData>? = null,val id:String? = null,var name:String? = null,
                    val title:String? = null,var icon:String? = null,val image:String? = null,var url:String? = null,var searchKey:String? = null,var backgroundImg:String? = null,
                    var select:Boolean = false,var delPermission:Boolean = false,var namePy:String? = null,override var itemType:Int) : MultiItemEntity
