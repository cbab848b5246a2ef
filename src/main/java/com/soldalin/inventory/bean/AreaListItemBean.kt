/*
 * One Serializable area entry; only id must be given, and offlineFlg defaults to 0.
 */
package com.soldalin.inventory.bean

import java.io.Serializable

data class AreaListItemBean(
  var id: String,
  var code: String = "",
  var name: String = "",
  var offlineFlg: Int = 0
):Serializable
