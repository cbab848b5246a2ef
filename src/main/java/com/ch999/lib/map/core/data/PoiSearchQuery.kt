/*
 * Mutable POI search parameters whose constructor takes keywords, type and city, while bound, city
 * limit and paging are set afterward.
 */
package com.ch999.lib.map.core.data

data class PoiSearchQuery @JvmOverloads constructor(var keywords: String = "",        // 搜索词
                          var type: String = "",            // POI 类型代码
                          var cityId: String = ""           // 城市编码
) {
  /**
   * As body properties, bound, cityLimit and paging are left out of equals, hashCode, toString and
   * copy.
   */
  var bound: PoiSearchBound? = null    // 空间范围
  var cityLimit: Boolean = false       // 是否限制城市范围
  var pageNum: Int = 1                 // 页码
  var pageSize: Int = 20               // 每页结果数量
}
