package com.ch999.soldalin.base.bean

import java.io.Serializable

/**
 * 通用地区选择器数据
 */
data class AreaChooseData(
    var label: String? = null,
    var selected: Boolean = false,
    var display:Boolean = false,
    var id: String? = null,
    var children: MutableList<AreaChooseData> = mutableListOf()
):Serializable
