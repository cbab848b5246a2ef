/*
 * Holds one node of a recursive selection tree, whose child nodes sit in tree, with mutable
 * selection, display and unfold flags plus position and value lists.
 */
package com.soldalin.menu.bean

import java.io.Serializable

/**
 * Every field has a default, so a node can be built without arguments.
 */
data class StatementScreenTreeData(
    var tree: MutableList<StatementScreenTreeData> = mutableListOf(),
    var id: String? = null,
    var key: String? = null,
    var selected: Boolean = false,
    var value: String = "",
    var display: Boolean = false,
    var unfold: Boolean = false,//是否展开
    var positionList: MutableList<Int> = mutableListOf(),
    var positionStr: String  = "",//数据位置
    var listvalue: MutableList<String> = mutableListOf(),//数据对应的value
    var title: String? =null,
    var selectAll: Boolean = false,//子类全选
):Serializable{

}
