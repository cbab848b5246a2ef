/*
 * Describes one filter group: its key, title and display type, its options or tree, and its
 * current choice as value, listValue, boolValue or a start and end time, with flags for selection,
 * folding and search.
 */
package com.soldalin.menu.bean

import java.io.Serializable

/**
 * Per the inline comments, moreSelect uses 0 for multiple and 1 for single choice, the reverse of
 * selectType in StatementScreenChildData.
 */
data class StatementScreenData(
    var key: String? = null,
    var list: MutableList<StatementScreenChildData>? = ArrayList(),
    var moreSelect: Int = 0, // 0 多选 1 单选
    var title: String? = null,
    var type: Int = 0, //0 单选 1 多选 2 带底色 3 带底色多选  4 搜索 5 多选显示全部 6内部
    var content: String? = null,
    var value: String? = null,
    var listValue: ArrayList<String> = ArrayList(),
    var startTime: String = "",
    var endTime: String = "",
    var selected: Boolean = false, //是否选中
    var unfold: Boolean = false, // 是否展开  true 展开 false 没有展开
    var tree: MutableList<StatementScreenTreeData> = ArrayList(),
    var advance: Boolean = true,
    var defaultValue: MutableList<String> = ArrayList(),
    var search: Boolean = false, //是否搜索
    var boolValue: Boolean = false,
    var map: List<StatementScreenMapData>? = null
) : Serializable
