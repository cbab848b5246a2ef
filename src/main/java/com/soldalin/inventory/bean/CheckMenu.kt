/*
 * One menu entry; isSelect is mutable and starts unselected.
 */
package com.soldalin.inventory.bean

data class CheckMenu(
  val icon: String?,
  val title: String?,
  val type: String?,
  var isSelect: Boolean = false
)
