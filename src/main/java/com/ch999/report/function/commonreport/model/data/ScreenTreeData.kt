/*
 * Models one node of a tree that links down to its children through tree and back up through
 * parent, and can be Java serialized.
 */
package com.ch999.report.function.commonreport.model.data

import java.io.Serializable

/**
 * With no arguments, every string defaults to empty, every list and parent to null, and every flag
 * to false.
 */
data class ScreenTreeData(
    var tree: MutableList<ScreenTreeData>? = null,
    var id: String? = "",
    var key: String? = "",
    var selected: Boolean = false,
    var value: String? = "",
    var display: Boolean = false,
    var unfold: Boolean = false,
    var positionList: MutableList<Int>? = null,
    var positionStr: String = "",
    var listValue: MutableList<String>? = null,
    var title: String? = "",
    var selectAll: Boolean = false,
    var parent: ScreenTreeData? = null
) : Serializable
