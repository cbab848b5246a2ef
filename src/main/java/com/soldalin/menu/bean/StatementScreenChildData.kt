/*
 * Describes one filter option with a name, value and code, which can hold nested options of the
 * same type in list, plus a selection flag.
 */
package com.soldalin.menu.bean

import java.io.Serializable

data class StatementScreenChildData(
    var name: String,
    var value: String,
    var code: String,
    var list: MutableList<StatementScreenChildData> = ArrayList(),
    var selected: Boolean = false,
    var selectType: Int = 0, // 0 单选 1 多选
    var search: Boolean = false // 是否显示搜索
) : Serializable
