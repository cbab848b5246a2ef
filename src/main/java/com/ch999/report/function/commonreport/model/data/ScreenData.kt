/*
 * Models one report filter condition as a single mutable object. It holds both its display
 * settings, such as title, hint, fold and hide, and the user's current choice in value, listValue,
 * the time range or selectedValue.
 */
package com.ch999.report.function.commonreport.model.data

import com.chad.library.adapter.base.entity.MultiItemEntity
import java.io.Serializable
import java.util.ArrayList

/**
 * Default expressions run on each construction, so every instance gets its own listValue and tree
 * lists. itemType, required by MultiItemEntity, lets a multi-type list adapter pick a row layout.
 */
data class ScreenData(
        var key:String?,
        val recommendKey: String?,
        var list:MutableList<ScreenChildData>?,
        var moreSelect: Int,//1支持多选后，还可以选择其他筛选条件；2支持多选后，不能选择其他筛选条件
        var title:String?,
        var type:Int,
        var content:String?,
        var value:String? = null,
        var listValue:MutableList<String>? = ArrayList(),
        var startTime:String?,
        var endTime:String?,
        var selected:Boolean,
        var expand:Boolean,
        var fold:Boolean,//是否可以折叠
        var tree:MutableList<ScreenTreeData>? = ArrayList(),
        var advance:Boolean,
        var defaultValue:MutableList<String>?,
        var selectedValue:MutableList<String>?,
        var multiSelectedArea: List<MultiAreaData>?,// 多选值（区域）
        var search:Boolean,
        var boolValue:Boolean,
        var map:List<ScreenMapData>?,
        var radioCancel:Boolean,// 搜索多选 默认取消情况
        var inputType:Int,
        var hint:String?,
        var effectHeader:Boolean = false,
        var changeOpt:Boolean = false,
        var changeOptSearch:Boolean = false,
        var optList:List<ScreenOptData>?,
        var hide:Boolean = false,
        var limitDay:Int,
        override var itemType:Int
): Serializable, MultiItemEntity
