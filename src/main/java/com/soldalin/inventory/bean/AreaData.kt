/*
 * Serializable wrapper for a nullable list of organizations with their areas.
 */
package com.soldalin.inventory.bean

import java.io.Serializable

data class AreaData(
  val areaData: List<AreaListBean>?
):Serializable
