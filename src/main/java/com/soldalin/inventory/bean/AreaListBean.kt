/*
 * One Serializable organization with its nullable list of areas; its id defaults to "0".
 */
package com.soldalin.inventory.bean

import java.io.Serializable

data class AreaListBean(
  var organizationId: String? = "0",
  var organizationCode: String? = "",
  var organizationName: String?,
  var areaInfos: List<AreaListItemBean>?
):Serializable
