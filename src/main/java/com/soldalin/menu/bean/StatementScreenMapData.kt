package com.soldalin.menu.bean

/**
 * The list defaults to null rather than empty, so callers must handle both cases.
 */
data class StatementScreenMapData(
   var value: String,
   var list: MutableList<StatementScreenChildData>? = null
)
