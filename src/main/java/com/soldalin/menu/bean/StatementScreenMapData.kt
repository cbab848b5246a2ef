/*
 * Pairs a string value with an optional list of child entries, which may be null.
 */
package com.soldalin.menu.bean

import java.io.Serializable

data class StatementScreenMapData(
   var value: String,
   var list: MutableList<StatementScreenChildData>? = null
) : Serializable
